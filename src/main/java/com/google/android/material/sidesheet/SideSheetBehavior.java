// Material SideSheetBehavior (Material 1.8+, not in the served 1.4.0): the members its settle runnable reads and calls.
package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior {
    /** The drag helper moving the sheet. */
    public ViewDragHelper viewDragHelper;
    /** The sheet's state (2 = settling). */
    public int state;

    /** Sets the state without animating. */
    public void setStateInternal(int state) {
        this.state = state;
    }
}
