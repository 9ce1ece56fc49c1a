// The "Retry!" action of a tab's load-error snackbar: kind 0 no network, 1 server down, 2 any other error; each loads again from the first mirror.
package fragments;

import android.view.View;

import wallpaper.app.support.EventDispatcher;

public final class RetryClickListener implements View.OnClickListener {
    /** The error listener that showed the snackbar; its target is the fragment to reload. */
    public final Object owner;
    public final int kind;

    public RetryClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (owner instanceof EventDispatcher && ((EventDispatcher) owner).target instanceof GalleryFragment) {
            GalleryFragment fragment = (GalleryFragment) ((EventDispatcher) owner).target;
            fragment.retryCount = 0;
            fragment.url = GalleryFragment.GALLERY_URL;
            fragment.loadData();
        } else if (owner instanceof app.wallpapers.util.TaggedHolder && ((app.wallpapers.util.TaggedHolder) owner).target instanceof GridFragment) {
            GridFragment fragment = (GridFragment) ((app.wallpapers.util.TaggedHolder) owner).target;
            fragment.retryCount = 0;
            fragment.dataUrl = GridFragment.GALLERY_URL;
            fragment.loadData();
        } else if (owner instanceof app.wallpapers.util.MultiListener && ((app.wallpapers.util.MultiListener) owner).getTarget() instanceof FeedFragment) {
            FeedFragment fragment = (FeedFragment) ((app.wallpapers.util.MultiListener) owner).getTarget();
            fragment.retryCount = 0;
            fragment.baseUrl = FeedFragment.CATEGORIES_URL;
            fragment.loadCategories();
        }
    }
}
