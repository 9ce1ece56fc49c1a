// The onboarding screen that the server config steers: its mode and plan statics, and its edge-to-edge insets (ui.tasks.DispatchTask 27).
package hd.uhd.wallpapers.best.quality.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.MixedHelper;
import hd.uhd.wallpapers.best.quality.R;

import ui.tasks.DispatchTask;

public class OnBoardingActivity extends AppCompatActivity {
    /**
     * How onboarding is shown (server "ptshow", 0..2, stored under PrefKeys.SHOW_MODE); a device in
     * one of the server's countries ("otcc") turns 0 or 2 into 1.
     */
    public static int showMode;
    /** The subscription plan ids offered (chosen by the server's "sub_i"). */
    public static String[] planIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        setContentView(R.layout.activity_on_boarding);
        new DispatchTask(this, 27).run();
    }
}
