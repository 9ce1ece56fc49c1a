// Posted by MultiListener (ImageDisplayAds) after the preview's interstitial: kind 1 after it closed, 0 after it failed to show. The waiting action goes on, except an unlock (AdShowCallback) after a failure: no ad was watched, so the user gets the no-ad message.
package app.wallpapers.util;

import android.widget.Toast;

import hd.uhd.wallpapers.best.quality.R;

public final class ImageDisplayAdRunnable implements Runnable {
    public final MultiListener listener;
    public final int kind;

    public ImageDisplayAdRunnable(MultiListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ImageDisplayAds ads = (ImageDisplayAds) listener.getTarget();
        if (kind == 0 && ads.pendingAction instanceof AdShowCallback) {
            ads.pendingAction = null;
            Toast.makeText(ads.activity, R.string.no_ad, Toast.LENGTH_SHORT).show();
            ads.activity.cancelAdFlow();
            return;
        }
        ads.continueAction();
    }
}
