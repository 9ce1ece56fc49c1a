// Gestures on the live wallpaper (engine kind 2): a double tap changes to the next image.
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import hd.uhd.wallpapers.best.quality.service.LiveWallpaperService;
import wallpaper.LiveWallpaperEngine;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LiveWallpaperEngine engine;
    public final int kind;

    public GestureListener(LiveWallpaperEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down lets the detector see the second tap.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        LiveWallpaperService service = engine.service;
        if (service.mainHandler == null || service.changeRunnable == null) {
            return false;
        }
        service.mainHandler.removeCallbacks(service.changeRunnable);
        service.mainHandler.postDelayed(service.changeRunnable, 250L);
        return true;
    }
}
