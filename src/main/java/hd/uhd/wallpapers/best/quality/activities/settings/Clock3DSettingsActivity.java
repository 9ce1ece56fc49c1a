// The 3D-clock settings screen: a control for each pref_* key that ZoomParallaxRenderer reads, stored in the form it
// parses (numbers as strings, the zoom animation mode as its name), and a row that opens Clock3DAdjustActivity; its
// edge-to-edge insets (app.tasks2.DispatchTask 7 pads R.id.rootContainer by the system bars).
package hd.uhd.wallpapers.best.quality.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks2.DispatchTask;
import app.util2.MixedHelper;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.Clock3DAdjustActivity;

public class Clock3DSettingsActivity extends AppCompatActivity {
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        setContentView(R.layout.activity_clock3d_settings);
        new DispatchTask(this, 7).run();
        prefs = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        bindSlider(R.id.clock_depth_seek, R.string.pref_depth_key, R.string.pref_depth_default, 1);
        bindSlider(R.id.clock_sensitivity_seek, R.string.pref_sensitivity_key, R.string.pref_sensitivity_default, 1);
        bindSlider(R.id.clock_fallback_seek, R.string.pref_fallback_key, R.string.pref_fallback_default, 1);
        bindSlider(R.id.clock_zoom_seek, R.string.pref_zoom_key, R.string.pref_zoom_default, 1);
        bindSlider(R.id.clock_zoom_speed_seek, R.string.pref_zoom_animation_speed_key, R.string.pref_zoom_animation_speed_default, 10);
        bindSlider(R.id.clock_zoom_delay_seek, R.string.pref_zoom_non_active_delay_key, R.string.pref_zoom_non_active_delay_default, 1);

        String modeKey = getString(R.string.pref_zoom_animation_mode_key);
        String mode = prefs.getString(modeKey, getString(R.string.pref_zoom_animation_mode_default));
        RadioGroup modes = findViewById(R.id.clock_zoom_mode_group);
        for (int i = 0; i < modes.getChildCount(); i++) {
            RadioButton button = (RadioButton) modes.getChildAt(i);
            button.setChecked(button.getText().toString().equals(mode));
        }
        modes.setOnCheckedChangeListener((group, id) ->
                prefs.edit().putString(modeKey, ((RadioButton) findViewById(id)).getText().toString()).apply());

        String startKey = getString(R.string.pref_zoom_at_start_key);
        CompoundButton zoomAtStart = findViewById(R.id.clock_zoom_at_start_switch);
        zoomAtStart.setChecked(prefs.getBoolean(startKey, getResources().getBoolean(R.bool.pref_zoom_at_start_default)));
        zoomAtStart.setOnCheckedChangeListener((button, checked) -> prefs.edit().putBoolean(startKey, checked).apply());

        findViewById(R.id.clock_adjust_row).setOnClickListener(v -> startActivity(new Intent(this, Clock3DAdjustActivity.class)));
    }

    /**
     * A slider for the number stored under key as a string: progress / scale, a whole number when scale is 1 (the
     * non-active delay is parsed as a long), else a decimal one (the animation speed, parsed as a float).
     */
    private void bindSlider(int sliderId, int key, int defaultValue, int scale) {
        String name = getString(key);
        SeekBar slider = findViewById(sliderId);
        slider.setProgress(Math.round(Float.parseFloat(prefs.getString(name, getString(defaultValue))) * scale));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putString(name, scale == 1 ? String.valueOf(progress) : String.valueOf(progress / (float) scale)).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
