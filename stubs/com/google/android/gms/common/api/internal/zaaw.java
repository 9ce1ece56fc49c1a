// Stand-in for play-services-base zaaw (GoogleApiClient's connecting state), the members the code reads.
package com.google.android.gms.common.api.internal;

import android.content.Context;

import java.util.concurrent.locks.Lock;

public class zaaw {
    /** The client whose handler receives failures of connecting tasks. */
    public zabi a;
    /** The client lock connecting tasks run under. */
    public Lock b;
    /** The client's context. */
    public Context c;
}
