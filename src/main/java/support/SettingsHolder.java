// Two roles: statically androidx.core KeyEventDispatcher.dispatchKeyEvent; as an instance, the delegate's ActionBar (setActive = setShowHideAnimationEnabled).
package support;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.KeyEventDispatcher;

public final class SettingsHolder {
    public final ActionBar actionBar;

    public SettingsHolder(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * Hands the event to KeyEventDispatcher unchanged; the boolean says whether something consumed
     * it.
     */
    public static boolean dispatchKeyEvent(KeyEventDispatcher.Component component, View root,
            Window.Callback callback, KeyEvent event) {
        return KeyEventDispatcher.dispatchKeyEvent(component, root, callback, event);
    }

    /**
     * Passes active straight to the action bar's show/hide animation switch; a null actionBar
     * makes this throw NullPointerException.
     */
    public void setActive(boolean active) {
        actionBar.setShowHideAnimationEnabled(active);
    }
}
