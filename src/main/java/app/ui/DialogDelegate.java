// AppCompatDelegate, the members ThemedDialog calls (init = onCreate, destroy = onDestroy).
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import sync.DelegateLock;

/**
 * Each abstract method is one lifecycle or content call the dialog forwards to its delegate.
 */
public abstract class DialogDelegate {
    /**
     * Static, so every delegate shares this one lock.
     */
    public static final DelegateLock instanceLock = new DelegateLock();

    /**
     * In DialogDelegateImpl it applies themeResId and then calls onCreate with no saved state.
     */
    public abstract void init();

    public abstract void destroy();

    public abstract void invalidateOptionsMenu();

    public abstract void setContentView(int layoutResId);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setTitle(CharSequence title);
}
