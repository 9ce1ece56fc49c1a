// Stand-in for play-services-base zact (sign-in coordinator): the callback its posted failure goes to.
package com.google.android.gms.common.api.internal;

public class zact {
    /** Told the sign-in outcome. */
    public zacs m;
}
