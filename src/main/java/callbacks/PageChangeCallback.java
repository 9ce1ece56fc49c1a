// ViewPager2 page-change callback of the preview pagers; kind 1 = AllDayPreviewAdapter, kind 2 = DoubleWallpaperAdapter.
package callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.wallpaper.adapters.AllDayPreviewAdapter;
import app.wallpaper.adapters.DoubleWallpaperAdapter;
import app.wallpaper.adapters.WallpaperHolder;

/**
 * Kind 1 keeps AllDayPreviewAdapter.pageIndex on the selected page. Kind 2 moves
 * DoubleWallpaperAdapter's selection: the old page's slide is stopped and its lock layer put
 * back, and the new page loads its "_2" image (its "_1" image came on attach) and then slides.
 * A page not laid out yet is loaded by onBindViewHolder, which checks selectedPosition.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final Object adapter;
    public final ViewPager2 pager;
    public final int kind;

    public PageChangeCallback(Object adapter, ViewPager2 pager, int kind) {
        this.adapter = adapter;
        this.pager = pager;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (this.kind == 1) {
            ((AllDayPreviewAdapter) this.adapter).pageIndex = position;
            return;
        }
        DoubleWallpaperAdapter doubleAdapter = (DoubleWallpaperAdapter) this.adapter;
        // The page bound as the selected one (ViewPager2's first onPageSelected after layout) is
        // already loading through onBindViewHolder and onViewAttachedToWindow.
        if (doubleAdapter.selectedPosition == position && doubleAdapter.currentHolder != null
                && doubleAdapter.currentHolder.getBindingAdapterPosition() == position) {
            return;
        }
        doubleAdapter.selectedPosition = position;
        // Stops a running slide (its listener puts that layer back) and marks the pager busy.
        doubleAdapter.restartHideTimer();
        WallpaperHolder previous = doubleAdapter.currentHolder;
        if (previous != null) {
            resetLayer(previous);
        }
        View child = this.pager.getChildAt(0);
        if (!(child instanceof RecyclerView)) {
            return;
        }
        RecyclerView.ViewHolder found = ((RecyclerView) child).findViewHolderForAdapterPosition(position);
        if (found instanceof WallpaperHolder) {
            WallpaperHolder holder = (WallpaperHolder) found;
            doubleAdapter.currentHolder = holder;
            resetLayer(holder);
            doubleAdapter.loadThumbnails(holder, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag on the double pager stops the slide of the page being left.
        if (this.kind == 2 && state == ViewPager2.SCROLL_STATE_DRAGGING) {
            ((DoubleWallpaperAdapter) this.adapter).restartHideTimer();
        }
    }

    private static void resetLayer(WallpaperHolder holder) {
        View v = holder.thumbnail;
        v.setTranslationX(0.0f);
        v.setTranslationY(0.0f);
        v.setAlpha(1.0f);
    }
}
