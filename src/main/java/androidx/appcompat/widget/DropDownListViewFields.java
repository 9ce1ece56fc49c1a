// Reaches DropDownListView (package-private in appcompat) for the copy of its ResolveHoverRunnable in app.tasks2.DispatchTask 9.
package androidx.appcompat.widget;

import android.widget.ListView;

public final class DropDownListViewFields {
    private DropDownListViewFields() {
    }

    /** Clears the posted hover-resolving runnable (mResolveHoverRunnable). */
    public static void clearResolveHoverRunnable(ListView listView) {
        ((DropDownListView) listView).mResolveHoverRunnable = null;
    }

    /** Lets the list update its selector's drawable state (drawableStateChanged is protected). */
    public static void drawableStateChanged(ListView listView) {
        ((DropDownListView) listView).drawableStateChanged();
    }
}
