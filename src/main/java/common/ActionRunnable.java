// Runs after the interstitial that a grid click waited for (EventDispatcher's ad gate, kind 13): opens the preview with ISHOWED true.
package common;

import android.content.Intent;
import android.os.Bundle;

import fragments.WallpapersFragment;
import utils.PrefsUtils;
import wallpaper.app.support.EventDispatcher;

public final class ActionRunnable implements Runnable {
    public final EventDispatcher dispatcher;
    public final Bundle extras;
    public final Intent intent;
    public final String text;
    public final int kind;

    public ActionRunnable(EventDispatcher dispatcher, Bundle extras, Intent intent, String text, int kind) {
        this.dispatcher = dispatcher;
        this.extras = extras;
        this.intent = intent;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The dispatcher's target must be a WallpapersFragment; any other target makes this cast
        // throw.
        WallpapersFragment fragment = (WallpapersFragment) dispatcher.target;
        if (fragment.mainActivity != null) {
            // The ad is recorded before the isAdded check, so the shown list stays current even
            // when no preview opens.
            PrefsUtils.recordAdShown(fragment.mainActivity.preferences);
            if (text != null && fragment.mainActivity.galleryViewModel != null) {
                fragment.mainActivity.galleryViewModel.shown.add(text);
            }
        }
        // Stops here when the fragment is detached, since starting an activity from a fragment
        // that is not added would fail.
        if (!fragment.isAdded()) {
            return;
        }
        // The flag goes into extras before they are copied into the intent. Request code 2 returns
        // the result to this fragment.
        extras.putBoolean("ISHOWED", true);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, 2);
    }
}
