// App message helpers: the themed-snackbar entry points (shown by image.effects.TaskRunnable mode 0) and a toast; also the emoji font loader's callback.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import image.effects.TaskRunnable;

public class MessageHelper {
    /**
     * Shows a themed snackbar with text and an action on the activity's UI thread. TaskRunnable
     * takes the action label before the text, so the two are passed in its order here.
     */
    public static void showSnackbar(int duration, Activity activity, View.OnClickListener listener, View view,
                         String text, String action) {
        if (activity == null || view == null) return;
        activity.runOnUiThread(new TaskRunnable(duration, activity, listener, view, action, text));
    }

    /** Shows a themed snackbar with text only, for a long time. */
    public static void showLongSnackbar(Activity activity, View view, String text) {
        if (activity == null || view == null) return;
        activity.runOnUiThread(new TaskRunnable(Snackbar.LENGTH_LONG, activity, null, view, null, text));
    }

    /** Shows a toast with the text (duration: Toast.LENGTH_SHORT 0 or LENGTH_LONG 1); called on the UI thread. */
    public static void showToast(Context context, String text, int duration) {
        if (context == null) return;
        Toast.makeText(context, text, duration).show();
    }

    /** As the emoji font loader's callback (EmojiCompat.MetadataRepoLoaderCallback, MainThreadTask 9): the loaded metadata, or why loading failed. */
    public support.ViewModelStoreProvider metadata;
    public Throwable loadFailure;

    /** The emoji font and its metadata are loaded. */
    public void onLoaded(support.ViewModelStoreProvider repo) {
        metadata = repo;
    }

    /** Loading the emoji font failed. */
    public void onFailed(Throwable error) {
        loadFailure = error;
    }
}
