// Stand-in for Unity Ads SCAR adapter: GMAAdsError (obfuscated a), here only its "ad not loaded" error.
package com.unity3d.scar.adapter.common;

import adcore.AdConfig;

public final class a_2 {
    public final String message;

    private a_2(String message) {
        this.message = message;
    }

    /** The error for showing an ad that has not been loaded (GMAAdsError.AdNotLoadedError). */
    public static a_2 a(AdConfig config) {
        return new a_2("Cannot show ad that is not loaded for ad unit " + (config == null ? null : config.adUnitId));
    }

    @Override
    public String toString() {
        return message;
    }
}
