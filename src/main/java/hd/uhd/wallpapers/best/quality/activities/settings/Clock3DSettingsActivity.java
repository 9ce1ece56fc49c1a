// The 3D-clock settings screen: its edge-to-edge insets (app.tasks2.DispatchTask 7 pads R.id.rootContainer by the system bars).
package hd.uhd.wallpapers.best.quality.activities.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks2.DispatchTask;
import hd.uhd.wallpapers.best.quality.R;

public class Clock3DSettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock3d_settings);
        new DispatchTask(this, 7).run();
    }
}
