// media3 MediaCodecVideoRenderer, the members its VideoSink listener uses: output surface, event dispatcher, first-frame flag, dropped-frame counts.
package video;

import android.os.Handler;
import android.view.Surface;

public class VideoRenderer {
    public Surface displaySurface;
    public final Events eventDispatcher = new Events();
    public boolean firstFrameRendered;
    public int droppedToKeyframeCount;
    public int droppedFrameCount;

    public void updateDroppedFrames(int droppedToKeyframe, int dropped) {
        droppedToKeyframeCount += droppedToKeyframe;
        droppedFrameCount += dropped;
    }

    /** media3 VideoRendererEventListener.EventDispatcher: the handler reports go to, and the last report. */
    public static class Events {
        public Handler handler;
        public Surface renderedSurface;
        public long renderTimeMs;
    }
}
