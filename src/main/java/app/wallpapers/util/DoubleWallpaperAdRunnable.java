// Posted by MultiListener 1 after the double-wallpaper interstitial: kind 1 after it closed, 0 after it failed to show; either way the waiting action goes on.
package app.wallpapers.util;

public final class DoubleWallpaperAdRunnable implements Runnable {
    public final MultiListener listener;
    public final int kind;

    public DoubleWallpaperAdRunnable(MultiListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((DoubleWallpaperAds) listener.getTarget()).continueAction();
    }
}
