// Material SideSheetBehavior (Material 1.8+, not in the served 1.4.0): the members its settle runnable reads and calls.
package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior {
    /** The drag helper moving the sheet (viewDragHelper). */
    public ViewDragHelper i;
    /** The sheet's state (2 = settling). */
    public int h_3;

    /** Sets the state without animating (setStateInternal). */
    public void y(int state) {
        h_3 = state;
    }
}
