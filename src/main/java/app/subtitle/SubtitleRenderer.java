// media3 TextRenderer: delivers cues to its output on the given looper.
package app.subtitle;

import android.os.Looper;

import app.player.MediaRenderer;
import app.player.RendererOutput;

public final class SubtitleRenderer implements MediaRenderer {
    public final RendererOutput output;
    public final Looper outputLooper;

    public SubtitleRenderer(RendererOutput output, Looper outputLooper) {
        this.output = output;
        this.outputLooper = outputLooper;
    }

    @Override
    public int getTrackType() {
        return 3;
    }
}
