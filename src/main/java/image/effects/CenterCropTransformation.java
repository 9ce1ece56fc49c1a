package image.effects;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import pooling.BitmapStore;
import transforms.BitmapTransform;

/**
	* Crops a strip of the specified width next to the centre of the bitmap,
	* ending at the centre when shiftLeft is set and starting there otherwise.
 */
public final class CenterCropTransformation extends BitmapTransform {

	public final int cropWidth;
	public final boolean shiftLeft;

	public CenterCropTransformation(boolean shiftLeft, int cropWidth) {
		this.shiftLeft = shiftLeft;
		this.cropWidth = cropWidth;
	}

	@Override
	public final void updateDiskCacheKey(MessageDigest digest) {}

	@Override
	public final Bitmap transform(BitmapStore pool, Bitmap inBitmap, int outWidth, int outHeight) {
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
