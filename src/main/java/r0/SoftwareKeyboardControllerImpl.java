// androidx.core SoftwareKeyboardControllerCompat.Impl30: the soft keyboard controller of a view (c), kind 8.
package r0;

import android.view.View;

public class SoftwareKeyboardControllerImpl {
    public final int kind;
    public View c;

    public SoftwareKeyboardControllerImpl(View view, int kind) {
        this.c = view;
        this.kind = kind;
    }
}
