// Stand-in for LevelPlay SDK (com.unity3d.ads-mediation:mediation-sdk): LevelPlay, the SDK entry point. There is no ad network here, so init answers through the passed listener's failure path (on the main thread, as the SDK does).
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LevelPlay {
    /** The init error code the SDK gives when it cannot reach its servers. */
    public static final int INIT_ERROR_NO_NETWORK = 627;

    private LevelPlay() {
    }

    /** The registered impression-data listeners; no ad is ever shown here, so none is ever called. */
    public static final java.util.List<com.unity3d.mediation.impression.LevelPlayImpressionDataListener> impressionDataListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void addImpressionDataListener(com.unity3d.mediation.impression.LevelPlayImpressionDataListener listener) {
        if (!impressionDataListeners.contains(listener)) {
            impressionDataListeners.add(listener);
        }
    }

    /** The user's consent to personalised ads as last passed (null until set); there is no ad network to hand it to. */
    public static Boolean consent;

    public static void setConsent(boolean consent) {
        LevelPlay.consent = consent;
    }

    public static void init(Context context, LevelPlayInitRequest initRequest, LevelPlayInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitFailed(new LevelPlayInitError(INIT_ERROR_NO_NETWORK, "No ad network (stand-in)")));
    }
}
