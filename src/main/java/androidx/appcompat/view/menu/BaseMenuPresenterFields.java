// Reads BaseMenuPresenter's protected mMenu (no public getter) for the merged popup-presenter callback.
package androidx.appcompat.view.menu;

public final class BaseMenuPresenterFields {
    private BaseMenuPresenterFields() {
    }

    public static MenuBuilder menu(BaseMenuPresenter presenter) {
        return presenter.mMenu;
    }
}
