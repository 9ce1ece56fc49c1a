// Glide GifDrawable, the members DrawableResource reads (state.frameLoader, recycled, stop()).
package gif;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable implements Animatable {
    public State state;
    public boolean recycled;

    /** Glide GifDrawable.GifState: the frame loader shared by drawables of one GIF. */
    public static final class State {
        public FrameLoader frameLoader;
    }
}
