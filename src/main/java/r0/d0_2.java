// androidx.core SoftwareKeyboardControllerCompat.Impl30: the soft keyboard controller of a view (c), kind 8.
package r0;

import android.view.View;

public class d0_2 {
    public final int kind;
    public View c;

    public d0_2(View view, int kind) {
        this.c = view;
        this.kind = kind;
    }
}
