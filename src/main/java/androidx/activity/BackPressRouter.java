/*
 * Handles back presses for several screens through one OnBackPressedCallback: kind, fixed at
 * construction, selects both the type that owner is cast to and what a press does. Kinds 2, 5, 6,
 * 8 and the default hand the press to one method of their owner, and kind 0 hands it to a
 * function. Kinds 1, 3 and 7 undo one open layer per press, such as a search view, pager page,
 * popup or menu, and finish only when none is left. Kind 4 runs pending work, then either pops
 * back itself or forwards the press to a dispatcher.
 */
package androidx.activity;

import android.content.ContextWrapper;

import com.github.clans.fab.FloatingActionMenu;

import image.effects.FileUtils;

import app.tasks2.ScrollCallbackHolder;

import kotlin.jvm.functions.Function1;

import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;
import hd.uhd.wallpapers.best.quality.activities.Clock3DAdjustActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.DoubleWallpaperActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;
import hd.uhd.wallpapers.best.quality.activities.settings.AutoWallpaperChangerSettingsActivity;
import hd.uhd.wallpapers.best.quality.activities.settings.SettingsActivity;

// Routes a back press to the owner selected by kind.
public final class BackPressRouter extends OnBackPressedCallback {
    /**
     * Expected range is 0 to 9. A value that matches no case takes the SettingsActivity branch,
     * and an owner of another type fails its cast with ClassCastException on the first press.
     */
    public final int kind;
    public final Object owner;

    /**
     * Starts enabled.
     */
    public BackPressRouter(Object obj, int kind) {
        // An enabled callback is offered presses by its dispatcher as soon as it is added.
        super(true);
        this.kind = kind;
        this.owner = obj;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                ((Function1) obj).invoke(this);
                return;
            case 1:
                final CatGridViewActivity catGridViewActivity = (CatGridViewActivity) obj;
                // Each press undoes one layer. The search view closes first, and the activity
                // finishes only on a later press.
                if (catGridViewActivity.searchView.isOpen()) {
                    catGridViewActivity.searchView.close();
                    return;
                }
                catGridViewActivity.prepareExit(false);
                catGridViewActivity.finish();
                return;
            case 2:
                Clock3DAdjustActivity clock3DAdjustActivity = (Clock3DAdjustActivity) obj;
                clock3DAdjustActivity.closeAdjuster();
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) obj;
                if (mainActivity.searchView.isOpen()) {
                    mainActivity.searchView.close();
                    return;
                }
                // Search closes first, then the pager returns to page 0, and only then does the
                // activity exit.
                if (mainActivity.viewPager.getCurrentItem() != 0) {
                    mainActivity.viewPager.setCurrentItem(0);
                    return;
                }
                // Cache clearing is off unless the preference is set.
                if (mainActivity.preferences.getBoolean("CLEARCACHEONEXIT", false)) {
                    try {
                        ContextWrapper contextWrapper = new ContextWrapper(mainActivity);
                        // getDir returns a private directory named like the cache folder, creating
                        // it if absent, which is a different folder from getCacheDir; so both the
                        // named directories and the real cache directories are deleted.
                        FileUtils.deleteDirectory(contextWrapper.getDir(mainActivity.getCacheDir().getName(), 0));
                        // getExternalCacheDir returns null when shared storage is unavailable,
                        // hence the check before getName.
                        if (mainActivity.getExternalCacheDir() != null) FileUtils.deleteDirectory(contextWrapper.getDir(mainActivity.getExternalCacheDir().getName(), 0));
                        FileUtils.deleteDirectory(mainActivity.getCacheDir());
                        FileUtils.deleteDirectory(mainActivity.getExternalCacheDir());
                    } catch (Exception exception) {
                    }
                }
                // This line is reached whether or not clearing threw, since the catch above
                // swallows every Exception.
                mainActivity.finish();
                return;
            case 4:
                ScrollCallbackHolder scrollCallbackHolder = (ScrollCallbackHolder) obj;
                // Pending work runs before choosing between popBack and dispatching onward.
                scrollCallbackHolder.runPending(true);
                // An enabled backCallback takes the press itself. Otherwise the press is
                // dispatched anew through backDispatcher, so another registered callback can
                // handle it.
                if (scrollCallbackHolder.backCallback.isEnabled()) {
                    scrollCallbackHolder.popBack();
                    return;
                } else {
                    scrollCallbackHolder.backDispatcher.onBackPressed();
                    return;
                }
            case 5:
                Clock3DPreviewActivity clock3DPreviewActivity = (Clock3DPreviewActivity) obj;
                clock3DPreviewActivity.closePreview();
                return;
            case 6:
                DoubleWallpaperActivity doubleWallpaperActivity = (DoubleWallpaperActivity) obj;
                doubleWallpaperActivity.closeWallpaper();
                return;
            case 7:
                ImageDisplayActivity imageDisplayActivity = (ImageDisplayActivity) obj;
                // Order: popup, then the open action menu, then closing the screen.
                if (imageDisplayActivity.popup.isShowing()) {
                    imageDisplayActivity.popup.dismiss();
                    return;
                }
                // The menu is checked only when no popup was showing, and close(true) animates the
                // closing.
                FloatingActionMenu floatingActionMenu = imageDisplayActivity.actionMenu;
                if (floatingActionMenu.isOpened()) {
                    floatingActionMenu.close(true);
                    return;
                }
                // The UI is hidden before closeWith starts closing the screen.
                imageDisplayActivity.setUiVisible(false);
                // closeAction is set to the same reason passed to closeWith.
                imageDisplayActivity.closeAction = "onbackpressed";
                imageDisplayActivity.closeWith("onbackpressed");
                return;
            case 8:
                AutoWallpaperChangerSettingsActivity autoWallpaperChangerSettingsActivity = (AutoWallpaperChangerSettingsActivity) obj;
                autoWallpaperChangerSettingsActivity.closeSettings();
                return;
            // Kind 9 and any other unlisted value.
            default:
                ((SettingsActivity) obj).leaveSettings();
                return;
        }
    }

    /**
     * Starts disabled. Only this constructor sets kind 4.
     */
    public BackPressRouter(ScrollCallbackHolder scrollCallbackHolder) {
        // While the callback is disabled, the dispatcher skips it, so kind 4 handles no press
        // until setEnabled(true) is called.
        super(false);
        this.kind = 4;
        this.owner = scrollCallbackHolder;
    }
}
