/*
 * Wraps a Drawable as a Glide Resource that reports its class and byte size, hands out copies,
 * readies bitmaps for drawing and frees memory on recycle. A kind of 0 treats the drawable as
 * plain; any other kind makes class, size and recycle treat it as an AnimatedDrawable whose state
 * holds a FrameLoader and its FrameDecoder. An animated recycle returns the first frame, the frame
 * targets and the decoder buffers to Glide's pools, then marks the loader cleared.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import gif.AnimatedDrawable;
import gif.FrameLoader;
import gif.FrameTarget;

import gifdecoder.FrameDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import provider.FrameBitmapProvider;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public final class DrawableResource implements Resource, Initializable {
    // 0: plain drawable, otherwise an AnimatedDrawable backed by a frame loader
    public final int kind;
    /**
     * Never null, because the constructor rejects null through Preconditions, which throws before
     * this field is set.
     */
    public final Drawable drawable;

    public DrawableResource(int kind, Drawable drawable) {
        this.kind = kind;
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }


    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return this.drawable.getClass();
            default:
                return AnimatedDrawable.class;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        // A ConstantState yields a new Drawable that shares the same backing state, so each caller
        // gets its own instance to mutate; a drawable without one is returned as the shared
        // instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                Drawable drawable = this.drawable;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // Estimates 4 bytes per pixel, so 100×50 gives 20000. max keeps the result at
                // least 1 when an intrinsic size is -1, as in -1×100×4 = -400.
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
            default:
                FrameLoader frameLoader = ((AnimatedDrawable) this.drawable).state.frameLoader;
                FrameDecoder frameDecoder = frameLoader.decoder;
                // Sums the recorded first-frame size, the encoded data buffer's limit, the pixel
                // byte array and the int scratch array counted at 4 bytes per element.
                return frameLoader.firstFrameSize + frameDecoder.data.limit() + frameDecoder.pixels.length + (frameDecoder.scratch.length * 4);
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0:
                return;
            default:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.drawable;
                // Playback is stopped and the drawable is flagged recycled before its loader's
                // bitmaps and targets are released below.
                animatedDrawable.stop();
                animatedDrawable.recycled = true;
                FrameLoader frameLoader = animatedDrawable.state.frameLoader;
                frameLoader.callbacks.clear();
                Bitmap bitmap = frameLoader.firstFrame;
                if (bitmap != null) {
                    // The first-frame bitmap goes back to the bitmap pool and the reference is
                    // dropped, so a second recycle skips it.
                    frameLoader.bitmapPool.put(bitmap);
                    frameLoader.firstFrame = null;
                }
                frameLoader.running = false;
                FrameTarget currentTarget = frameLoader.current;
                if (currentTarget != null) {
                    // Each outstanding target is passed to requestManager.clear and then dropped.
                    frameLoader.requestManager.clear(currentTarget);
                    frameLoader.current = null;
                }
                FrameTarget nextTarget = frameLoader.next;
                if (nextTarget != null) {
                    frameLoader.requestManager.clear(nextTarget);
                    frameLoader.next = null;
                }
                FrameTarget pendingTarget = frameLoader.pendingTarget;
                if (pendingTarget != null) {
                    frameLoader.requestManager.clear(pendingTarget);
                    frameLoader.pendingTarget = null;
                }
                FrameDecoder frameDecoder = frameLoader.decoder;
                FrameBitmapProvider bitmapProvider = frameDecoder.bitmapProvider;
                frameDecoder.header = null;
                ArrayPool arrayPool;
                byte[] pixels = frameDecoder.pixels;
                // Decoder arrays are returned to the ArrayPool only when the provider has one;
                // otherwise they are not pooled.
                if (pixels != null && (arrayPool = bitmapProvider.arrayPool) != null) {
                    arrayPool.put(pixels);
                }
                int[] scratch = frameDecoder.scratch;
                if (scratch != null && (arrayPool = bitmapProvider.arrayPool) != null) {
                    arrayPool.put(scratch);
                }
                Bitmap previousBitmap = frameDecoder.previousBitmap;
                if (previousBitmap != null) {
                    bitmapProvider.bitmapPool.put(previousBitmap);
                }
                frameDecoder.previousBitmap = null;
                frameDecoder.data = null;
                frameDecoder.transparentFlag = null;
                byte[] block = frameDecoder.block;
                if (block != null && (arrayPool = bitmapProvider.arrayPool) != null) {
                    arrayPool.put(block);
                }
                frameLoader.cleared = true;
                return;
        }
    }

    @Override
    public void initialize() {
        Bitmap bitmap;
        switch (this.kind) {
            // Kind 1 readies the loader's first frame directly. Any other kind, including 0, is
            // decided below by the drawable's runtime type.
            case 1:
                ((AnimatedDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof AnimatedDrawable) {
                    bitmap = ((AnimatedDrawable) drawable).state.frameLoader.firstFrame;
                } else {
                    return;
                }
                // prepareToDraw lets Android ready the bitmap ahead of its first draw. Drawables
                // that are neither a BitmapDrawable nor an AnimatedDrawable are skipped.
                bitmap.prepareToDraw();
                return;
        }
    }
}
