// Posted by MultiListener (ImageDisplayAds) after the preview's interstitial: kind 1 after it closed, 0 after it failed to show; either way the waiting action goes on.
package app.wallpapers.util;

public final class ImageDisplayAdRunnable implements Runnable {
    public final MultiListener listener;
    public final int kind;

    public ImageDisplayAdRunnable(MultiListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ImageDisplayAds) listener.getTarget()).continueAction();
    }
}
