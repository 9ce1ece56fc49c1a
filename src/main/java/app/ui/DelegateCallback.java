// AppCompatCallback with AppCompatDialog's bodies: a dialog ignores support action modes and starts none itself.
package app.ui;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;

public interface DelegateCallback extends AppCompatCallback {
    @Override
    default void onSupportActionModeStarted(ActionMode mode) {
    }

    @Override
    default void onSupportActionModeFinished(ActionMode mode) {
    }

    @Override
    default ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        return null;
    }
}
