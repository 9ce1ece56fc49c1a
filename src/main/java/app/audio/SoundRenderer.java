// media3 MediaCodecAudioRenderer, as DefaultRenderersFactory builds it.
package app.audio;

import android.content.Context;
import android.os.Handler;

import app.codec.CodecSelector;
import app.player.MediaRenderer;
import app.player.RendererOutput;

/**
 * Keeps its constructor arguments as final fields. Its only behaviour is the fixed track type
 * below.
 */
public final class SoundRenderer implements MediaRenderer {
    public final Context context;
    public final CodecSelector codecSelector;
    public final Handler eventHandler;
    public final RendererOutput eventListener;
    public final AudioOutput audioSink;

    public SoundRenderer(Context context, CodecSelector codecSelector, Handler eventHandler, RendererOutput eventListener, AudioOutput audioSink) {
        this.context = context;
        this.codecSelector = codecSelector;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioSink = audioSink;
    }

    @Override
    public int getTrackType() {
        // Returns the same value for every instance; none of the fields affect it.
        return 1;
    }
}
