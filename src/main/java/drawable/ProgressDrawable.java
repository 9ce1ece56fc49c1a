// androidx.appcompat DrawableContainerCompat (its animate step is package-private there): a drawable container fading between states.
package drawable;

import android.graphics.drawable.Drawable;

public abstract class ProgressDrawable extends Drawable {
    /** Advances the state fade; schedule posts the next step while it runs (animate(boolean)). */
    public abstract void refresh(boolean schedule);
}
