// The splash screen's personalised-ads switch: kind 0 stores the choice, which the ads SDK init reads as the user's consent, and passes a change to the SDK at once.
package splash;

import android.widget.CompoundButton;

import com.unity3d.mediation.LevelPlay;

import hd.uhd.wallpapers.best.quality.activities.SplashScreen;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SplashScreen splash;
    public final int kind;

    public ToggleListener(SplashScreen splash, int kind) {
        this.splash = splash;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        splash.prefs.edit().putBoolean("UNITYADSPERSONALISE", isChecked).apply();
        LevelPlay.setConsent(isChecked);
    }
}
