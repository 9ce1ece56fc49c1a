// media3 CameraMotionRenderer.
package app.motion;

import app.player.MediaRenderer;

public final class MotionRenderer implements MediaRenderer {
    /**
     * 6 is media3's C.TRACK_TYPE_CAMERA_MOTION; this renderer holds no state.
     */
    @Override
    public int getTrackType() {
        return 6;
    }
}
