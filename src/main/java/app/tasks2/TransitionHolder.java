// androidx.fragment special-effects animation end (DefaultSpecialEffectsController): the container, the animated view and the effect to complete.
package app.tasks2;

import android.view.View;
import android.view.ViewGroup;

public abstract class TransitionHolder {
    public ViewGroup container;
    public View view;
    /** The animation's special effect (completeSpecialEffect). */
    public Listener listener;

    public interface Listener {
        void onTransitionEnd();
    }
}
