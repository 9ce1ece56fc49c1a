// Ends the pull-to-refresh of a gallery tab once its list arrived, on the UI thread: kind 0 after the cache was emptied (the list starts again at the top), 1 otherwise. The owner is the listener (TaggedHolder, MultiListener or MultiTypeHandler) whose target is the tab.
package fragments;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tasks2.MultiTypeHandler;
import app.wallpapers.util.MultiListener;
import app.wallpapers.util.TaggedHolder;

public final class RefreshRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public RefreshRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object target = owner;
        if (owner instanceof TaggedHolder) {
            target = ((TaggedHolder) owner).target;
        } else if (owner instanceof MultiListener) {
            target = ((MultiListener) owner).getTarget();
        } else if (owner instanceof MultiTypeHandler) {
            target = ((MultiTypeHandler) owner).getTarget();
        }
        SwipeRefreshLayout refresh = null;
        RecyclerView list = null;
        if (target instanceof ItemsFragment) {
            refresh = ((ItemsFragment) target).swipeRefresh;
            list = ((ItemsFragment) target).recyclerView;
        } else if (target instanceof GridFragment) {
            refresh = ((GridFragment) target).swipeRefresh;
            list = ((GridFragment) target).recyclerView;
        } else if (target instanceof GalleryFragment) {
            refresh = ((GalleryFragment) target).swipeRefreshLayout;
            list = ((GalleryFragment) target).recyclerView;
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        if (kind == 0 && list != null) {
            list.scrollToPosition(0);
        }
    }
}
