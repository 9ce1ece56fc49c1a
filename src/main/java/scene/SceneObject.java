// A layer of a 3D-clock/parallax scene: its GL texture, parallax depth and tilt-axis mode, and zoom-pulse parameters.
package scene;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.concurrent.atomic.AtomicReference;

public class SceneObject {
    /** textureIds[0] is the layer's texture (0 = none yet). GL thread only. */
    public final int[] textureIds = new int[1];
    /** Image file of the layer inside its theme (null for layers without an image). */
    public String source;
    /** Parallax depth: how far device tilt moves this layer. */
    public double angleOffset;
    /** Which tilt axes move the layer (1-7, see ZoomParallaxRenderer.onDrawFrame; other values move it on both). */
    public int mode;
    /** How strongly the zoom pulse scales this layer (1 = the renderer's full pulse). */
    public double amplitude = 1.0d;
    public double speedFactor = 1.0d;
    /** Size in pixels of the uploaded texture, for the layers that keep their aspect ratio. */
    public int textureWidth;
    public int textureHeight;
    /** An image decoded off the GL thread (SceneLoadTask), waiting for the next rebuilding draw to upload it. */
    public final AtomicReference<Bitmap> pending = new AtomicReference<>();

    /** Hands over a decoded image for upload; an earlier one that was never uploaded is recycled. */
    public final void setPending(Bitmap bitmap) {
        Bitmap old = pending.getAndSet(bitmap);
        if (old != null) {
            old.recycle();
        }
    }

    /** Uploads a waiting image, if any (GL thread). Returns whether one was uploaded. */
    public final boolean uploadPending() {
        Bitmap bitmap = pending.getAndSet(null);
        if (bitmap == null) {
            return false;
        }
        upload(bitmap);
        bitmap.recycle();
        return true;
    }

    /** Uploads bitmap as this layer's texture, reusing the texture name it already has (GL thread). */
    public final void upload(Bitmap bitmap) {
        if (textureIds[0] == 0) {
            GLES20.glGenTextures(1, textureIds, 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        // Linear filtering, no mipmaps and clamp-to-edge, as GLES 2.0 needs for non-power-of-two sizes.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        textureWidth = bitmap.getWidth();
        textureHeight = bitmap.getHeight();
    }

    /** Frees the layer's texture (GL thread) and any image still waiting for upload. */
    public void release() {
        if (textureIds[0] != 0) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds[0] = 0;
        }
        setPending(null);
    }
}
