// Stand-in for play-services-base zacs: receives the outcome of a sign-in attempt.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public interface zacs {
    void b(ConnectionResult result);
}
