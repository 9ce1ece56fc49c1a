// media3 ImageRenderer, with its decoder factory.
package app.image;

import app.player.MediaRenderer;

/**
 * Image renderer that keeps the factory its decoders are made from.
 */
public final class ImageFrameRenderer implements MediaRenderer {
    public final ImageDecoderFactory decoderFactory;

    public ImageFrameRenderer(ImageDecoderFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    /**
     * 4 is media3's C.TRACK_TYPE_IMAGE.
     */
    @Override
    public int getTrackType() {
        return 4;
    }
}
