// Stand-in for play-services-base zabe (GoogleApiClientImpl), the member the code reads: its current connection state.
package com.google.android.gms.common.api.internal;

public class zabe {
    /** The connection state; null while not connecting. */
    public zaca d;
}
