// The settings screen (J22); the members the first-commit files use.
package hd.uhd.wallpapers.best.quality.activities.settings;

import android.os.Bundle;

import androidx.activity.d0_2;
import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new d0_2(this, 9));
    }

    /** Back press: leaves the settings. */
    public void leaveSettings() {
        finish();
    }
}
