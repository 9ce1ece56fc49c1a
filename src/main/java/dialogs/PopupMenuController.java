// A screen's pop-up menu (a PopupWindow over its content view, closed on an outside touch).
package dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupMenuController extends PopupWindow {
    public PopupMenuController(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}
