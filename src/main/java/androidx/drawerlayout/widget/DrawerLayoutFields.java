// Reaches DrawerLayout's non-public drawer lookup, peeking flag and children-cancelled flag for ui.tasks.DispatchTask 17 (its peek runnable).
package androidx.drawerlayout.widget;

import android.view.View;

import java.lang.reflect.Field;

public final class DrawerLayoutFields {
    private DrawerLayoutFields() {
    }

    /** The drawer with that gravity, or null (findDrawerWithGravity). */
    public static View findDrawerWithGravity(DrawerLayout layout, int gravity) {
        return layout.findDrawerWithGravity(gravity);
    }

    public static void setPeeking(DrawerLayout.LayoutParams params, boolean peeking) {
        params.isPeeking = peeking;
    }

    /** Whether a cancel has been sent to the children already (the private mChildrenCanceledTouch). */
    public static boolean isChildrenCanceledTouch(DrawerLayout layout) {
        try {
            return childrenCanceledTouch().getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static void setChildrenCanceledTouch(DrawerLayout layout, boolean canceled) {
        try {
            childrenCanceledTouch().setBoolean(layout, canceled);
        } catch (ReflectiveOperationException e) {
        }
    }

    private static Field childrenCanceledTouch() throws NoSuchFieldException {
        Field field = DrawerLayout.class.getDeclaredField("mChildrenCanceledTouch");
        field.setAccessible(true);
        return field;
    }
}
