// RecyclerView ViewBoundsCheck.Callback (package-private in the library) of a LayoutManager: kind 0 measures along x,
// kind 1 along y; b is the LayoutManager.
package androidx.recyclerview.widget;

import android.view.View;

public final class LayoutManagerBounds {
    public final int a;
    public final Object b;

    public LayoutManagerBounds(RecyclerView.LayoutManager layoutManager, int kind) {
        this.a = kind;
        this.b = layoutManager;
    }

    private RecyclerView.LayoutManager lm() {
        return (RecyclerView.LayoutManager) b;
    }

    /** getParentStart(). */
    public int d() {
        return a == 0 ? lm().getPaddingLeft() : lm().getPaddingTop();
    }

    /** getParentEnd(). */
    public int c() {
        return a == 0 ? lm().getWidth() - lm().getPaddingRight() : lm().getHeight() - lm().getPaddingBottom();
    }

    /** getChildStart(view). */
    public int b(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return a == 0 ? lm().getDecoratedLeft(view) - params.leftMargin : lm().getDecoratedTop(view) - params.topMargin;
    }

    /** getChildEnd(view). */
    public int a(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return a == 0 ? lm().getDecoratedRight(view) + params.rightMargin : lm().getDecoratedBottom(view) + params.bottomMargin;
    }
}
