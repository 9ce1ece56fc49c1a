// Reads ToolbarActionBar's package-private mWindowCallback (no public getter) for the merged menu callbacks.
package androidx.appcompat.app;

import android.view.Window;

public final class ToolbarActionBarFields {
    private ToolbarActionBarFields() {
    }

    /** ToolbarActionBar itself is package-private, so it is taken as an Object. */
    public static Window.Callback windowCallback(Object actionBar) {
        return ((ToolbarActionBar) actionBar).mWindowCallback;
    }
}
