// Stand-in for play-services-base zaj (GmsClientEventState): tells whether the client has a live connection.
package com.google.android.gms.common.internal;

public interface zaj {
    boolean hasValidSource();
}
