// Stand-in for ironSource/LevelPlay mediation SDK: AdapterAdInteractionListener (the members app.adapter.AdInteractionEvents calls).
package com.ironsource.mediationsdk.adunit.adapter.internal.listener;

public interface AdapterAdInteractionListener {
    void onAdVisible();

    void onAdStarted();

    void onAdClosed();

    void onAdEnded();
}
