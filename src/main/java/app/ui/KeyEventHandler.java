// AppCompatDialog's KeyEventDispatcher.Component: default key handling goes to Dialog's own dispatch.
package app.ui;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public final class KeyEventHandler implements KeyEventDispatcher.Component {
    public final ThemedDialog dialog;

    public KeyEventHandler(ThemedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return dialog.superDispatchKeyEvent(event);
    }
}
