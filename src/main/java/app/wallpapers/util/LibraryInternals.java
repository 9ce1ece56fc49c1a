// Reaches private members of served library classes (NestedScrollView, MaterialShapeDrawable, BaseTransientBottomBar) that the merged library callbacks use, by reflection.
package app.wallpapers.util;

import android.widget.OverScroller;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class LibraryInternals {
    private LibraryInternals() {}

    /** NestedScrollView.mScroller. */
    public static OverScroller scroller(NestedScrollView view) {
        // get looks the field up on NestedScrollView itself, so the field must be declared there
        // and not only in a superclass; any reflective failure comes out as IllegalStateException.
        return (OverScroller) get(view, NestedScrollView.class, "mScroller");
    }

    /** NestedScrollView.getVerticalScrollFactorCompat(). */
    public static float verticalScrollFactor(NestedScrollView view) {
        // The method returns a primitive float, which reflection boxes as a Float before the cast
        // unboxes it.
        return (Float) invoke(view, NestedScrollView.class, "getVerticalScrollFactorCompat");
    }

    /** MaterialShapeDrawable.getStrokeInsetLength(). */
    public static float strokeInsetLength(MaterialShapeDrawable drawable) {
        return (Float) invoke(drawable, MaterialShapeDrawable.class, "getStrokeInsetLength");
    }

    /** Sets an int field declared by the object's class or a superclass. */
    public static void setInt(Object target, String name, int value) {
        try {
            // find starts at the runtime class and climbs, so a field declared in a subclass hides
            // one of the same name further up.
            Field field = find(target.getClass(), name);
            field.setAccessible(true);
            field.setInt(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a no-argument method declared by the object's class or a superclass. */
    public static Object call(Object target, String name) {
        // The nearest class wins: an override in the runtime class is found before the method it
        // overrides.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == 0) {
                    // invoke repeats the lookup on this same class by name with no parameters, so
                    // it gets the method just matched.
                    return invoke(target, type, name);
                }
            }
        }
        // Also reached when the chain holds only overloads of that name that take arguments.
        throw new IllegalStateException("No method " + name);
    }

    private static Field find(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                // getDeclaredField sees private fields but only those of c itself, which is why
                // the loop climbs.
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object get(Object target, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object invoke(Object target, Class<?> type, String name) {
        try {
            Method method = type.getDeclaredMethod(name);
            method.setAccessible(true);
            // An exception thrown by the called method arrives as InvocationTargetException, a
            // ReflectiveOperationException, so it too is rethrown wrapped in
            // IllegalStateException.
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
