// androidx.appcompat ToolbarActionBar (package-private fields there): the window callback and menu its menu-invalidation runnable uses.
package appbar;

import android.view.Menu;
import android.view.Window;

public abstract class ActionBarDelegate {
    public Window.Callback windowCallback;

    /** The toolbar's menu. */
    public abstract Menu getMenu();
}
