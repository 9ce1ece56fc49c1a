// AppCompat ActionMenuPresenter.ActionMenuPopupCallback (private in the library): an item's popup is the presenter's action button popup.
package widget;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ShowableListMenu;

public class MenuItemHolder extends ActionMenuItemView.PopupCallback {
    public final ActionPresenter presenter;

    public MenuItemHolder(ActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ShowableListMenu getPopup() {
        return presenter.actionButtonPopup != null ? presenter.actionButtonPopup.getPopup() : null;
    }
}
