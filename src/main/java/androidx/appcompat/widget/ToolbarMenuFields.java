// Reads the package-private menu fields of Toolbar and ActionMenuView (no public getters) for the merged menu callbacks.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuHostHelper;

/**
 * Static accessors that return the current value of package-private fields on Toolbar and
 * ActionMenuView, read at the moment of the call.
 */
public final class ToolbarMenuFields {
    /**
     * The private constructor stops instances; every member is static.
     */
    private ToolbarMenuFields() {
    }

    public static MenuHostHelper menuHostHelper(Toolbar toolbar) {
        return toolbar.mMenuHostHelper;
    }

    public static MenuBuilder.Callback menuBuilderCallback(Toolbar toolbar) {
        return toolbar.mMenuBuilderCallback;
    }

    /**
     * This overload and the next both return a click listener. The parameter type picks which one:
     * Toolbar's or ActionMenuView's own listener type.
     */
    public static Toolbar.OnMenuItemClickListener menuItemClickListener(Toolbar toolbar) {
        return toolbar.mOnMenuItemClickListener;
    }

    public static ActionMenuView.OnMenuItemClickListener menuItemClickListener(ActionMenuView menuView) {
        return menuView.mOnMenuItemClickListener;
    }

    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView menuView) {
        return menuView.mMenuBuilderCallback;
    }
}
