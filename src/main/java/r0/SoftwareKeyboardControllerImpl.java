// androidx.core SoftwareKeyboardControllerCompat.Impl30: the soft keyboard controller of a view, kind 8.
package r0;

import android.view.View;

public class SoftwareKeyboardControllerImpl {
    public final int kind;
    public final View view;

    public SoftwareKeyboardControllerImpl(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
