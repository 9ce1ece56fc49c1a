// UI-thread step of ClockPreviewRenderer.onSurfaceChanged: sizes the frame overlay to the largest centred square of the scene the preview shows.
package app.clock.render;

import android.view.ViewGroup;

import hd.uhd.wallpapers.best.quality.service.clock_3d.AdjustClockFrameView;
import hd.uhd.wallpapers.best.quality.service.clock_3d.GLAdjustClockPreview;

public final class FrameResizeTask implements Runnable {
    /** Half-size of the scene square in world units (the renderers scale the unit quad by 5). */
    static final float SCENE_HALF_EXTENT = 5.0f;

    public final GLAdjustClockPreview preview;
    public final AdjustClockFrameView frameView;
    /** Half-extents of the orthographic projection, in world units. */
    public final float scaleX;
    public final float scaleY;

    public FrameResizeTask(GLAdjustClockPreview preview, AdjustClockFrameView frameView, float scaleX, float scaleY) {
        this.preview = preview;
        this.frameView = frameView;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * The preview spans 2*scaleX by 2*scaleY world units. The frame outlines the largest centred
     * square of the scene that it shows, the area where a placed layer stays visible whatever the
     * screen's aspect. For example, 720x1080 (scaleX 3.33, scaleY 5) gives a 720x720 frame.
     */
    @Override
    public void run() {
        if (frameView == null || preview == null || scaleX <= 0f || scaleY <= 0f) {
            return;
        }
        int viewWidth = preview.getWidth();
        if (viewWidth == 0) {
            return;
        }
        float pixelsPerUnit = viewWidth / (2.0f * scaleX);
        float halfSide = Math.min(SCENE_HALF_EXTENT, Math.min(scaleX, scaleY));
        int width = Math.round(2.0f * halfSide * pixelsPerUnit);
        int height = width;
        ViewGroup.LayoutParams params = frameView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        frameView.setLayoutParams(params);
    }
}
