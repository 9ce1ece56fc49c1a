// media3 MediaCodecVideoRenderer, as DefaultRenderersFactory builds it.
package app.video;

import android.content.Context;
import android.os.Handler;

import app.codec.CodecSelector;
import app.player.MediaRenderer;
import app.player.RendererOutput;

/**
 * Keeps the four constructor arguments as public fields; the track type is the only value the
 * class computes.
 */
public final class VideoRenderer implements MediaRenderer {
    public final Context context;
    public final CodecSelector codecSelector;
    public final Handler eventHandler;
    public final RendererOutput eventListener;

    public VideoRenderer(Context context, CodecSelector codecSelector, Handler eventHandler, RendererOutput eventListener) {
        this.context = context;
        this.codecSelector = codecSelector;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /**
     * The value is fixed and uses no field, so every instance reports the same track type.
     */
    @Override
    public int getTrackType() {
        return 2;
    }
}
