// A screen's full-screen ad: shown before an action goes on. The ads SDK is a stand-in that never fills.
package ads;

import android.app.Activity;

public class AdManager {
    /** Set by the ads SDK's load listener when an ad is ready; a shown ad is used up. */
    public boolean loaded;

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad and runs onDone when it closes; with none loaded onDone runs at once. */
    public void showAd(Activity activity, Runnable onDone) {
        loaded = false;
        onDone.run();
    }
}
