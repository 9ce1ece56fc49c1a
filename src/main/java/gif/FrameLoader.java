// Glide GifFrameLoader, the fields DrawableResource reads and clears.
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import gifdecoder.FrameDecoder;

import java.util.ArrayList;
import java.util.List;

public class FrameLoader {
    public FrameDecoder decoder;
    public RequestManager requestManager;
    public BitmapPool bitmapPool;
    public final List<Object> callbacks = new ArrayList<>();
    public Bitmap firstFrame;
    /** Bytes held by the first frame. */
    public int firstFrameSize;
    public boolean running;
    public boolean cleared;
    public FrameTarget current;
    public FrameTarget next;
    public FrameTarget pendingTarget;
}
