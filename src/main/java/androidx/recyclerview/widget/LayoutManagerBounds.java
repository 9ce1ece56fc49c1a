// RecyclerView ViewBoundsCheck.Callback (package-private in the library) of a LayoutManager: kind 0 measures along x,
// kind 1 along y.
package androidx.recyclerview.widget;

import android.view.View;

/**
 * Any kind other than 0 takes the vertical branch, because each method tests only kind == 0.
 */
public final class LayoutManagerBounds {
    public final int kind;
    public final RecyclerView.LayoutManager layoutManager;

    public LayoutManagerBounds(RecyclerView.LayoutManager layoutManager, int kind) {
        this.kind = kind;
        this.layoutManager = layoutManager;
    }

    /**
     * Padding is measured from the parent's origin, so the usable range runs from the start
     * padding to the size minus the end padding. For example, width 1080 with paddings of 16 gives
     * 16..1064.
     */
    public int getParentStart() {
        return kind == 0 ? layoutManager.getPaddingLeft() : layoutManager.getPaddingTop();
    }

    public int getParentEnd() {
        return kind == 0 ? layoutManager.getWidth() - layoutManager.getPaddingRight() : layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    /**
     * Starts from the decorated edge, which includes item-decoration insets, then subtracts the
     * margin. For example, decorated left 40 with leftMargin 8 gives 32.
     */
    public int getChildStart(View view) {
        // This throws ClassCastException if the view's params are not RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return kind == 0 ? layoutManager.getDecoratedLeft(view) - params.leftMargin : layoutManager.getDecoratedTop(view) - params.topMargin;
    }

    public int getChildEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return kind == 0 ? layoutManager.getDecoratedRight(view) + params.rightMargin : layoutManager.getDecoratedBottom(view) + params.bottomMargin;
    }
}
