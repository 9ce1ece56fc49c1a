// 3D-clock adjust screen: the selected theme's clock scene in a GLAdjustClockPreview (ClockPreviewRenderer) under
// the frame overlay that the renderer sizes; Reset reloads the scene (ui.tasks.DispatchTask 25), Back leaves (BackPressRouter kind 2).
package hd.uhd.wallpapers.best.quality.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.BackPressRouter;
import androidx.appcompat.app.AppCompatActivity;

import app.clock.render.ClockPreviewHolder;
import app.util2.MixedHelper;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.service.clock_3d.AdjustClockFrameView;
import hd.uhd.wallpapers.best.quality.service.clock_3d.GLAdjustClockPreview;
import image.effects.PrefKeys;
import ui.tasks.DispatchTask;

/**
 * Shows the 3D clock scene of the theme saved in the prefs in a GLAdjustClockPreview, placed under
 * the layout's frame overlay, and links the preview's renderer to that overlay through a
 * ClockPreviewHolder listener. The preview's onResume and onPause follow the activity's. Reset
 * runs DispatchTask 25, Back goes through BackPressRouter kind 2, and onDestroy drops any pending
 * refreshRunnable and shuts down the renderer's executor.
 */
public class Clock3DAdjustActivity extends AppCompatActivity {

    public GLAdjustClockPreview clockPreview;
    /**
     * Main-looper handler for refreshRunnable; onDestroy removes any refreshRunnable still queued
     * on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Redraws the preview once a reset's scene reload has run. */
    public final Runnable refreshRunnable = () -> {
        if (clockPreview != null) {
            clockPreview.requestRender();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        setContentView(R.layout.activity_clock3d_adjust);
        SharedPreferences prefs = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        // The theme name saved in the prefs picks the scene; "fallback" is passed when none is
        // saved.
        clockPreview = new GLAdjustClockPreview(this, prefs.getString(PrefKeys.THEME_NAME, "fallback"));
        FrameLayout container = findViewById(R.id.clock_preview_container);
        // Index 0 puts the GL view first among the container's children, so the views added in the
        // layout draw over it.
        container.addView(clockPreview, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdjustClockFrameView frameView = findViewById(R.id.adjust_frame);
        // The holder gets both the preview and the frame view, so renderer callbacks can reach the
        // overlay.
        clockPreview.renderer.listener = new ClockPreviewHolder(clockPreview, frameView);
        findViewById(R.id.reset_button).setOnClickListener(v -> new DispatchTask(this, 25).run());
        getOnBackPressedDispatcher().addCallback(this, new BackPressRouter(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        clockPreview.onResume();
    }

    @Override
    protected void onPause() {
        // The preview is paused before the activity's own onPause.
        clockPreview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(refreshRunnable);
        // The executor is reached through the renderer, so the preview must still exist here.
        clockPreview.renderer.executor.shutdown();
        super.onDestroy();
    }

    /** Back press: leaves the adjuster. */
    public void closeAdjuster() {
        finish();
    }
}
