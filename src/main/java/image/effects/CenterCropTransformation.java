package image.effects;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
	* Crops a strip of the specified width next to the centre of the bitmap,
	* ending at the centre when shiftLeft is set and starting there otherwise.
 */
public final class CenterCropTransformation extends BitmapTransformation {

	private static final String ID = "image.effects.CenterCropTransformation";

	public final int cropWidth;
	public final boolean shiftLeft;

	public CenterCropTransformation(boolean shiftLeft, int cropWidth) {
		this.shiftLeft = shiftLeft;
		this.cropWidth = cropWidth;
	}

	@Override
	public final void updateDiskCacheKey(MessageDigest digest) {
		// Both fields go into the key, so the left and right strips are cached apart.
		digest.update((ID + ";" + shiftLeft + ";" + cropWidth).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CenterCropTransformation)) return false;
		CenterCropTransformation other = (CenterCropTransformation) o;
		return shiftLeft == other.shiftLeft && cropWidth == other.cropWidth;
	}

	@Override
	public int hashCode() {
		return ID.hashCode() * 31 + cropWidth * 2 + (shiftLeft ? 1 : 0);
	}

	@Override
	public final Bitmap transform(BitmapPool pool, Bitmap inBitmap, int outWidth, int outHeight) {
		int width = inBitmap.getWidth();
		// Centre index minus one; for width 1000 this is 499.
		int left  = Math.round(width / 2.0F) - 1;
		// Widths of 50 or less, or wider than half the bitmap, fall back to half the width.
		int count = (cropWidth > 50 && cropWidth <= left) ? cropWidth : left;

		// Width 1000, cropWidth 200: shiftLeft starts at 299, otherwise at 499. cropWidth 30
		// starts shiftLeft at 0.
		if (shiftLeft) left = (cropWidth > 50 && cropWidth <= left) ? left - cropWidth : 0;
		if (left < 0) left = 0;
		return Bitmap.createBitmap(inBitmap, left, 0, count, inBitmap.getHeight());
	}
}
