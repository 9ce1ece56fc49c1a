// 3D-clock adjust screen: the members its back handler (androidx.activity.d0_2 kind 2) and its reset-view task (ui.tasks.DispatchTask 25) use.
package hd.uhd.wallpapers.best.quality.activities;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import hd.uhd.wallpapers.best.quality.service.clock_3d.GLAdjustClockPreview;

public class Clock3DAdjustActivity extends AppCompatActivity {
    /** Read by d0_2 only to initialise the class. */
    public static int adjustMode;

    public GLAdjustClockPreview clockPreview;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Redraws the preview once a reset's scene reload has run. */
    public final Runnable refreshRunnable = () -> {
        if (clockPreview != null) {
            clockPreview.requestRender();
        }
    };

    /** Back press: leaves the adjuster. */
    public void closeAdjuster() {
        finish();
    }
}
