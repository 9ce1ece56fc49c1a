// R8-merged iterator (R8 name); the form the code builds, kind 3, walks a ViewGroup's children (androidx.core-ktx ViewGroup.iterator()).
package kotlin.jvm.internal;

import android.view.View;
import android.view.ViewGroup;
import java.util.Iterator;

public final class b_2 implements Iterator<View> {
    public final Object a;
    public final int b;
    /** Index of the next child. */
    public int c;

    public b_2(Object source, int kind) {
        this.a = source;
        this.b = kind;
    }

    @Override
    public boolean hasNext() {
        return c < ((ViewGroup) a).getChildCount();
    }

    @Override
    public View next() {
        View child = ((ViewGroup) a).getChildAt(c++);
        if (child == null) throw new IndexOutOfBoundsException();
        return child;
    }

    @Override
    public void remove() {
        ((ViewGroup) a).removeViewAt(--c);
    }
}
