// Glide GifFrameLoader.DelayTarget: the target one GIF frame is loaded into.
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;

public abstract class FrameTarget extends CustomTarget<Bitmap> {
}
