// Stand-in for play-services-base zabz: the callbacks a connecting GoogleApiClient part reports through.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface zabz {
    /** Connection suspended, with its cause. */
    void j(int cause);

    /** Connected, with the connection hint. */
    void k(Bundle connectionHint);

    /** Connection failed. */
    void y(ConnectionResult result);
}
