// Stand-in for the LevelPlay SDK (com.unity3d.ads-mediation:mediation-sdk): LevelPlayImpressionDataListener; ads never fill, so it is never called.
package com.unity3d.mediation.impression;

public interface LevelPlayImpressionDataListener {
    void onImpressionSuccess(LevelPlayImpressionData impressionData);
}
