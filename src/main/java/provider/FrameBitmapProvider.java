// Glide GifBitmapProvider: the pools a GIF decoder takes its bitmaps and arrays from (arrayPool may be null).
package provider;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class FrameBitmapProvider {
    public final BitmapPool bitmapPool;
    public final ArrayPool arrayPool;

    public FrameBitmapProvider(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }
}
