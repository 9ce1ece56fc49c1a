// Glide transformation of the live wallpaper's "fit" mode: the whole image, scaled to fit, centred on a black canvas of exactly the requested size (the engine draws the result at 0,0 unscaled).
package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class ImageTransform extends BitmapTransformation {
    /**
     * The id feeds the disk cache key, and equals and hashCode use it too, so every instance
     * shares cached results.
     */
    private static final String ID = "transform.ImageTransform";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Already the requested size: it is returned as is, and no pool bitmap is taken.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }
        // The smaller ratio keeps the whole image inside; e.g. 1000x500 into 500x500 gives scale
        // 0.5, a 500x250 image, dx 0 and dy 125.
        float scale = Math.min((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        float dx = (outWidth - toTransform.getWidth() * scale) / 2f;
        float dy = (outHeight - toTransform.getHeight() * scale) / 2f;
        // A null config falls back to ARGB_8888 so the pool can still be asked for a bitmap.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(outWidth, outHeight, config);
        Canvas canvas = new Canvas(result);
        // Pool bitmaps may hold old pixels, so the whole canvas is painted black, which also fills
        // the bars.
        canvas.drawColor(Color.BLACK);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        canvas.drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        // Detaches the result from the canvas before it is returned.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
