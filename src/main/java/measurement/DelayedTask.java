// A task EventDispatcher posts with a delay; kind 9: the live wallpaper's image download finished, so the engine shows the downloaded file.
package measurement;

import wallpaper.LiveWallpaperEngine;
import wallpaper.WallpaperRunnable;
import wallpaper.app.support.EventDispatcher;

public final class DelayedTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final int kind;

    public DelayedTask(EventDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            WallpaperRunnable.showDownloaded((LiveWallpaperEngine) dispatcher.target);
        }
    }
}
