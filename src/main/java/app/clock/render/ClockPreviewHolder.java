// What the 3D-clock adjust screen gives its ClockPreviewRenderer (renderer.listener): the GL preview and the frame overlay to resize.
package app.clock.render;

import hd.uhd.wallpapers.best.quality.service.clock_3d.AdjustClockFrameView;
import hd.uhd.wallpapers.best.quality.service.clock_3d.GLAdjustClockPreview;

public final class ClockPreviewHolder {
    public final GLAdjustClockPreview preview;
    public final AdjustClockFrameView frameView;

    public ClockPreviewHolder(GLAdjustClockPreview preview, AdjustClockFrameView frameView) {
        this.preview = preview;
        this.frameView = frameView;
    }
}
