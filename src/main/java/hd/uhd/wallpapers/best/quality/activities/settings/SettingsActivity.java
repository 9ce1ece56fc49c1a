// The settings screen: the theme picker (APPTHEMEPREFN, applied through MixedHelper's theme role), the
// manage-subscription link (ActionClickListener kind 2) and Back (BackPressRouter kind 9).
package hd.uhd.wallpapers.best.quality.activities.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.activity.BackPressRouter;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.MixedHelper;
import app.wallpapers.util.ActionClickListener;
import hd.uhd.wallpapers.best.quality.R;

public class SettingsActivity extends AppCompatActivity {
    /** The theme choice as MixedHelper.getThemeName reads it: 0 follows the system, 1 dark, 2 light. */
    public static final String THEME_PREF = "APPTHEMEPREFN";
    private static final int[] THEME_BUTTONS = {R.id.theme_system, R.id.theme_dark, R.id.theme_light};

    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        setContentView(R.layout.activity_settings);
        preferences = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);

        RadioGroup themeGroup = findViewById(R.id.theme_group);
        int choice = preferences.getInt(THEME_PREF, 0);
        themeGroup.check(THEME_BUTTONS[choice >= 0 && choice < THEME_BUTTONS.length ? choice : 0]);
        themeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < THEME_BUTTONS.length; i++) {
                if (THEME_BUTTONS[i] == checkedId && preferences.getInt(THEME_PREF, 0) != i) {
                    preferences.edit().putInt(THEME_PREF, i).apply();
                    // The screen is built again in the theme now chosen.
                    recreate();
                }
            }
        });

        findViewById(R.id.manage_subscription).setOnClickListener(new ActionClickListener(2, this, getApplication()));
        getOnBackPressedDispatcher().addCallback(this, new BackPressRouter(this, 9));
    }

    /** Back press: leaves the settings. */
    public void leaveSettings() {
        finish();
    }
}
