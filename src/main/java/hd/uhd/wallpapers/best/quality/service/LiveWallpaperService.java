// The live wallpaper: a WallpaperService whose engine is wallpaper.LiveWallpaperEngine; it holds the state the engine and its callbacks share.
package hd.uhd.wallpapers.best.quality.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import hd.uhd.wallpapers.best.quality.R;
import wallpaper.LiveWallpaperEngine;

public class LiveWallpaperService extends WallpaperService {
    /**
     * Set by the engine whenever the next draw must not move the stored next-change times (after a
     * surface size change); scheduleNextChange reads and clears it.
     */
    public static volatile boolean changeRequested = false;
    /** The wallpaper path names a downloaded file (imagesDir/temp_File*.jpg) rather than a picked image. */
    public static volatile boolean tempFileMode = false;
    /** A remote image is being fetched or downloaded (the auto-download path of the change step). */
    public static volatile boolean isDownloading = false;

    public SharedPreferences prefs;
    /** Volley tag of the engine's requests, so that a new fetch cancels the one before. */
    public final String requestTag = "LiveWallpaperService";

    /** Runs wallpaper.WallpaperRunnable 0, the change to the next image. */
    public Handler mainHandler;
    public Runnable changeRunnable;
    /** WallpaperRunnable 1: redraws the current image (size change, unlock). */
    public Handler refreshHandler;
    public Runnable refreshRunnable;
    /** WallpaperRunnable 2: the animated transition from previousBitmap to the engine's current bitmap. */
    public Handler animHandler;
    public Runnable animRunnable;
    /** WallpaperRunnable 3: checks whether a change is due while the wallpaper is shown. */
    public Handler timerHandler;
    public Runnable timerRunnable;

    public DisplayManager displayManager;
    public int surfaceWidth;
    public int surfaceHeight;
    public int screenWidth;
    public int screenHeight;
    /** True until the first animated change of a surface; that one waits 1000 ms. */
    public boolean firstChange = true;
    /** The image shown: a content or file URI (API 29+) or a file path. */
    public String wallpaperPath = "";
    /** The image shown before the current one, faded out by the animation. */
    public Bitmap previousBitmap;
    /** A frame kept for redraws; dropped when the surface changes size. */
    public Bitmap cachedBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Engine onCreateEngine() {
        if (prefs == null) {
            prefs = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return new LiveWallpaperEngine(this);
    }

    /**
     * Drops what was drawn for the old surface size: the kept frame and the previous image, which
     * were scaled to it. The next draw loads the image again at the new size.
     */
    public static void resetState(LiveWallpaperService service) {
        if (service.cachedBitmap != null && !service.cachedBitmap.isRecycled()) {
            service.cachedBitmap.recycle();
        }
        service.cachedBitmap = null;
        if (service.previousBitmap != null && !service.previousBitmap.isRecycled()) {
            service.previousBitmap.recycle();
        }
        service.previousBitmap = null;
    }
}
