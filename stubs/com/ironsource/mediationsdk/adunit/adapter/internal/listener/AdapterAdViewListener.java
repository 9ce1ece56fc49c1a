// Stand-in for ironSource/LevelPlay mediation SDK: AdapterAdViewListener, a banner adapter's listener (the members app.adapter.AdViewEvents calls).
package com.ironsource.mediationsdk.adunit.adapter.internal.listener;

import android.view.View;
import android.widget.FrameLayout;

public interface AdapterAdViewListener {
    void onAdLoadSuccess(View adView, FrameLayout.LayoutParams layoutParams);

    void onAdLeftApplication();

    void onAdScreenPresented();

    void onAdScreenDismissed();
}
