// media3 MetadataRenderer: delivers metadata to its output on the given looper.
package app.metadata;

import android.os.Looper;

import app.player.MediaRenderer;
import app.player.RendererOutput;

public final class MetadataOutputRenderer implements MediaRenderer {
    public final RendererOutput output;
    public final Looper outputLooper;

    public MetadataOutputRenderer(RendererOutput output, Looper outputLooper) {
        this.output = output;
        this.outputLooper = outputLooper;
    }

    @Override
    public int getTrackType() {
        return 5;
    }
}
