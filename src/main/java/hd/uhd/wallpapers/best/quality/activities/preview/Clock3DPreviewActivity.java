// 3D-clock theme preview: a theme drawn by ZoomParallaxRenderer on a GLSurfaceView; Back (androidx.activity.d0_2 kind 5);
// the members app.tasks2.DispatchTask 3 and the theme download's listeners use.
package hd.uhd.wallpapers.best.quality.activities.preview;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.d0_2;
import androidx.appcompat.app.AppCompatActivity;

import app.clock.render.ZoomParallaxRenderer;
import hd.uhd.wallpapers.best.quality.R;
import image.effects.PrefKeys;

public class Clock3DPreviewActivity extends AppCompatActivity {
    /** Read by d0_2 (and, as MODE, by app.tasks2.DispatchTask 3) only to initialise the class. */
    public static int previewMode;

    /** The preview's GL view and its renderer (ZoomParallaxRenderer with the previewed theme's name). */
    public GLSurfaceView surfaceView;
    public ZoomParallaxRenderer renderer;

    /** The name of the theme to preview (a downloaded theme folder); without it the selected theme is shown. */
    public static final String EXTRA_THEME = "THEMENAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String theme = getIntent().getStringExtra(EXTRA_THEME);
        if (theme == null) {
            theme = getSharedPreferences(getString(R.string.pref_label), 0)
                    .getString(PrefKeys.THEME_NAME, "fallback");
        }
        FrameLayout root = new FrameLayout(this);
        surfaceView = new GLSurfaceView(this);
        surfaceView.setEGLContextClientVersion(2);
        renderer = new ZoomParallaxRenderer(this, surfaceView, theme);
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        root.addView(surfaceView);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        getOnBackPressedDispatcher().addCallback(this, new d0_2(this, 5));
    }

    @Override
    protected void onResume() {
        super.onResume();
        surfaceView.onResume();
        // The sensors rest while paused; the prefs may have changed meanwhile.
        renderer.resetState();
    }

    @Override
    protected void onPause() {
        surfaceView.onPause();
        if (renderer.sensorSource.sensorManager != null) {
            renderer.sensorSource.sensorManager.unregisterListener(renderer.sensorSource);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        renderer.executor.shutdown();
        super.onDestroy();
    }

    /** Back press: leaves the preview. */
    public void closePreview() {
        finish();
    }

    /** Applies the 3D-clock settings again to the preview: re-reads the prefs and replays the start zoom. */
    public void applySettings() {
        if (renderer == null) {
            return;
        }
        renderer.resetState();
        renderer.restartZoom();
    }

    /** The theme download's progress (MultiListener is its PRDownloader progress listener). */
    public ProgressBar progressBar;
    /** The theme download state: 0 when none is under way (a cancel resets it). */
    public int requestState;
}
