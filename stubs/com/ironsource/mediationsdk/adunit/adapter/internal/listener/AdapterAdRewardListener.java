// Stand-in for ironSource/LevelPlay mediation SDK: AdapterAdRewardListener (the member app.adapter.AdRewardEvents calls).
package com.ironsource.mediationsdk.adunit.adapter.internal.listener;

public interface AdapterAdRewardListener {
    void onAdRewarded();
}
