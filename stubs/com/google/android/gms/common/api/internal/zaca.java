// Stand-in for play-services-base zaca (a GoogleApiClient connection state), the member the code calls.
package com.google.android.gms.common.api.internal;

public class zaca {
    /** Whether this state is connected; the stand-in never connects. */
    public boolean b() {
        return false;
    }
}
