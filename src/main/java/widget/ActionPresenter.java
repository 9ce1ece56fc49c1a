// AppCompat ActionMenuPresenter (package-private in the library), the members the code calls.
package widget;

import androidx.appcompat.view.menu.MenuPopupHelper;

public class ActionPresenter {
    /** Popup of the action button's submenu, while one is open. */
    public MenuPopupHelper actionButtonPopup;
    /** Popup of the overflow menu, while one is open. */
    public MenuPopupHelper overflowPopup;
    /** Posted open of the overflow menu that has not run yet. */
    public Runnable pendingOpenRunnable;

    public boolean showOverflowMenu() {
        if (overflowPopup == null || overflowPopup.isShowing() || pendingOpenRunnable != null) {
            return false;
        }
        return overflowPopup.tryShow();
    }

    public boolean hideOverflowMenu() {
        if (pendingOpenRunnable != null) {
            pendingOpenRunnable = null;
            return true;
        }
        if (overflowPopup != null) {
            overflowPopup.dismiss();
            return true;
        }
        return false;
    }
}
