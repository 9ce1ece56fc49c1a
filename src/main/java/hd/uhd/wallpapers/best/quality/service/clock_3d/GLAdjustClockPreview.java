// GLSurfaceView of the 3D-clock adjust screen: draws the theme's clock scene through its ClockPreviewRenderer, on request.
package hd.uhd.wallpapers.best.quality.service.clock_3d;

import android.content.Context;
import android.opengl.GLSurfaceView;

import app.clock.render.ClockPreviewRenderer;

public class GLAdjustClockPreview extends GLSurfaceView {
    /** The activity that shows the preview (the renderer posts UI work to it). */
    public final Context context;
    public final ClockPreviewRenderer renderer;

    public GLAdjustClockPreview(Context context, String assetName) {
        super(context);
        this.context = context;
        setEGLContextClientVersion(2);
        renderer = new ClockPreviewRenderer(context, this, assetName);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
