// Glide StandardGifDecoder, the buffers DrawableResource measures and releases.
package gifdecoder;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeader;

import java.nio.ByteBuffer;

import provider.FrameBitmapProvider;

public class FrameDecoder {
    public FrameBitmapProvider bitmapProvider;
    public GifHeader header;
    /** The raw GIF data. */
    public ByteBuffer data;
    public byte[] pixels;
    public int[] scratch;
    public byte[] block;
    public Bitmap previousBitmap;
    public Boolean transparentFlag;
}
