// Stand-in for Unity Ads SCAR adapter: GMAAdsError, here only its "ad not loaded" error.
package com.unity3d.scar.adapter.common;

import adcore.AdConfig;

public final class GMAAdsError {
    public final String message;

    private GMAAdsError(String message) {
        this.message = message;
    }

    /** The error for showing an ad that has not been loaded (GMAAdsError.AdNotLoadedError). */
    public static GMAAdsError a(AdConfig config) {
        return new GMAAdsError("Cannot show ad that is not loaded for ad unit " + (config == null ? null : config.adUnitId));
    }

    @Override
    public String toString() {
        return message;
    }
}
