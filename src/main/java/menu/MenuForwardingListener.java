/*
 * Lets a press-and-drag on a menu view open a popup and pass the ongoing touch into it, in one of
 * two modes fixed by the constructor used. Mode 0 watches an action menu item view and reaches its
 * popup through the item's popup callback and item invoker. Mode 1 watches one overflow button
 * while taking the popup and the show and hide calls from another button's presenter.
 */
package menu;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ActionMenuItemViewFields;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ForwardingListener;

import widget.ActionPresenter;
import widget.MenuItemHolder;
import widget.OverflowButton;

/* Forwards touches to the popup of an action menu item (mode 0) or of the overflow button (mode 1). */
public final class MenuForwardingListener extends ForwardingListener {
    public final View forwardingView;
    public final int mode;

    /**
     * In mode 0, the watched view and the view whose popup is used are the same item.
     */
    public MenuForwardingListener(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.mode = 0;
        this.forwardingView = actionMenuItemView;
    }

    @Override
    public final ShowableListMenu getPopup() {
        MenuPopupHelper popupHelper;
        switch (this.mode) {
            case 0:
                ActionMenuItemView.PopupCallback popupProvider = ActionMenuItemViewFields.popupCallback((ActionMenuItemView) this.forwardingView);
                // Returns null when the item has no popup callback or its presenter has no action
                // button popup.
                if (popupProvider == null || (popupHelper = ((MenuItemHolder) popupProvider).presenter.actionButtonPopup) == null) {
                    return null;
                }
                return popupHelper.getPopup();
            default:
                MenuPopupHelper overflowPopup = ((OverflowButton) this.forwardingView).presenter.overflowPopup;
                if (overflowPopup == null) {
                    return null;
                }
                return overflowPopup.getPopup();
        }
    }

    @Override
    public final boolean onForwardingStarted() {
        switch (this.mode) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.forwardingView;
                MenuBuilder.ItemInvoker popupMenuController = ActionMenuItemViewFields.itemInvoker(actionMenuItemView);
                // Forwarding starts only if invoking the item succeeds and a popup is then
                // showing.
                if (popupMenuController == null || !popupMenuController.invokeItem(actionMenuItemView.getItemData())) {
                    return false;
                }
                ShowableListMenu popup = getPopup();
                return popup != null && popup.isShowing();
            default:
                ((OverflowButton) this.forwardingView).presenter.showOverflowMenu();
                return true;
        }
    }

    @Override
    public boolean onForwardingStopped() {
        switch (this.mode) {
            case 1:
                OverflowButton overflowButton = (OverflowButton) this.forwardingView;
                ActionPresenter presenter = overflowButton.presenter;
                // While an open is still pending, the menu is left alone and false is returned.
                if (presenter.pendingOpenRunnable != null) {
                    return false;
                }
                presenter.hideOverflowMenu();
                return true;
            default:
                return super.onForwardingStopped();
        }
    }

    /**
     * Touches are watched on sourceButton, but popups come from forwardingButton's presenter.
     */
    public MenuForwardingListener(OverflowButton forwardingButton, OverflowButton sourceButton) {
        super(sourceButton);
        this.mode = 1;
        this.forwardingView = forwardingButton;
    }
}
