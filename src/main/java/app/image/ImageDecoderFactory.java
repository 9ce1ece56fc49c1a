// media3 ImageDecoder.Factory: makes the image renderer's decoders; DEFAULT_FACTORY decodes with the platform's BitmapFactory.
package app.image;

public final class ImageDecoderFactory {
    public static final ImageDecoderFactory DEFAULT_FACTORY = new ImageDecoderFactory();

    private ImageDecoderFactory() {}
}
