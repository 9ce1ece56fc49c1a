// Reaches BottomSheetBehavior's package-private drag helper and setStateInternal for ui.tasks.DispatchTask 8 (its settling runnable).
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public final class BottomSheetFields {
    private BottomSheetFields() {
    }

    public static ViewDragHelper dragHelper(BottomSheetBehavior<? extends View> behavior) {
        return behavior.viewDragHelper;
    }

    public static void setStateInternal(BottomSheetBehavior<? extends View> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
