// Stand-in for ironSource/LevelPlay mediation SDK: AdapterAdListener, a network adapter's ad listener (the members app.adapter.AdEvents calls).
package com.ironsource.mediationsdk.adunit.adapter.internal.listener;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public interface AdapterAdListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(AdapterErrorType errorType, int errorCode, String errorMessage);

    void onAdOpened();

    void onAdClicked();

    void onAdShowFailed(int errorCode, String errorMessage);
}
