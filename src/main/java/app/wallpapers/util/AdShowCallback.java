// Runs when an ad shown from the preview closes. Kind 3: the rewarded ad of the unlock dialog, which unlocks the premium image for this save.
package app.wallpapers.util;

import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;

public final class AdShowCallback implements Runnable {
    public final Object owner;
    public final int kind;

    public AdShowCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ImageDisplayActivity.handleAction(((ImageDisplayClickListener) owner).activity, true);
    }
}
