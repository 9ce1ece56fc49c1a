// Reads ActionMenuItemView's package-private mPopupCallback and mItemInvoker (no public getters) for menu.MenuForwardingListener.
package androidx.appcompat.view.menu;

public final class ActionMenuItemViewFields {
    private ActionMenuItemViewFields() {
    }

    public static ActionMenuItemView.PopupCallback popupCallback(ActionMenuItemView view) {
        return view.mPopupCallback;
    }

    public static MenuBuilder.ItemInvoker itemInvoker(ActionMenuItemView view) {
        return view.mItemInvoker;
    }
}
