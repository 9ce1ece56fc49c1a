/*
 * Blurs a bitmap with RenderScript. blur scales source by scale, copies it into an output bitmap,
 * runs the intrinsic blur with radius into that output and returns it. A null source yields null,
 * and any exception returns the unblurred source. The fields must be set before blur is called.
 */
package image.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BitmapBlurrer {
	public Bitmap source;
	public float scale, radius;
	public Context context;

	public final Bitmap blur() {
		if (source == null) return null;
		RenderScript rs = null;
		try {
			// With scale 0.5, a 401x300 source rounds to 201x150. A scale that rounds a side to 0
			// makes the bitmap calls throw, so the source is returned.
			final int width  = Math.round(source.getWidth() * scale);
			final int height = Math.round(source.getHeight() * scale);

			Bitmap inputBitmap = Bitmap.createScaledBitmap(source, width, height, false);
			// The output is a separate copy, so the input and output allocations are backed by
			// different bitmaps.
			Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

			rs = RenderScript.create(context);
			ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
			Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
			// The intrinsic blur accepts radii only in (0, 25]. Any other value throws and ends in
			// the catch, returning the source.
			intrinsicBlur.setRadius(radius);
			intrinsicBlur.setInput(tmpIn);
			intrinsicBlur.forEach(tmpOut);
			tmpOut.copyTo(outputBitmap);
			return outputBitmap;
		} catch (Exception ignored) {
			return source;
		} finally {
			// Destroying the context also frees its allocations.
			if (rs != null) rs.destroy();
		}
	}
}
