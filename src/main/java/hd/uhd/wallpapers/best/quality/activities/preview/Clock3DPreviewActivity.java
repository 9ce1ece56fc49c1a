// 3D-clock theme preview: the members its back handler (androidx.activity.d0_2 kind 5) and app.tasks2.DispatchTask 3 use.
package hd.uhd.wallpapers.best.quality.activities.preview;

import android.opengl.GLSurfaceView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.clock.render.ZoomParallaxRenderer;

public class Clock3DPreviewActivity extends AppCompatActivity {
    /** Read by d0_2 (and, as MODE, by app.tasks2.DispatchTask 3) only to initialise the class. */
    public static int previewMode;

    /** The preview's GL view and its renderer (ZoomParallaxRenderer with the previewed theme's name). */
    public GLSurfaceView surfaceView;
    public ZoomParallaxRenderer renderer;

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
