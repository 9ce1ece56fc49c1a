// Stand-in for play-services-base zabi (GoogleApiClient's state), the member the code reads: its handler (message 2 carries a RuntimeException).
package com.google.android.gms.common.api.internal;

import android.os.Handler;

public class zabi {
    public Handler k;
}
