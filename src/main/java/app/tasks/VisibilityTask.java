// Hands a visibility change of the live wallpaper engine (kind 2) to LiveWallpaperEngine.handleVisibility on the main thread, where the engine's state lives.
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import wallpaper.LiveWallpaperEngine;

public final class VisibilityTask implements Runnable {
    public final LiveWallpaperEngine engine;
    public final boolean visible;
    public final int kind;

    public VisibilityTask(LiveWallpaperEngine engine, boolean visible, int kind) {
        this.engine = engine;
        this.visible = visible;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LiveWallpaperEngine.handleVisibility(engine, visible);
        } else {
            new Handler(Looper.getMainLooper()).post(this);
        }
    }
}
