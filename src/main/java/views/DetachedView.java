// A posted "detach this view" step (unidentified SDK helper): removes view from its parent.
package views;

import android.view.View;

public class DetachedView {
    public final View view;

    public DetachedView(View view) {
        this.view = view;
    }
}
