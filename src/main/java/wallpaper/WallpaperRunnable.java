// The live wallpaper's steps, created by LiveWallpaperEngine: kind 0 changes to the next image, 1 redraws the current one, 2 animates the change, 3 checks whether a change is due.
package wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;

import org.joda.time.DateTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.service.LiveWallpaperService;
import image.effects.PrefKeys;
import schedule.ListenerHolder;
import stats.WallpaperStats;
import time.DateTimeFormats;

public final class WallpaperRunnable implements Runnable {
    /** The server script that answers one random wallpaper as [{"id": name}] (read by TaggedHolder 22). */
    public static final String RANDOM_WALLPAPER_URL = "https://wallpapers.example/scripts/v2/get_random_wallpaper.php";
    /** Frames of the animated change, and the time between them. */
    private static final int ANIMATION_FRAMES = 20;
    private static final long FRAME_DELAY_MS = 25L;
    /** The longest wait of the due check while the wallpaper is shown. */
    private static final long MAX_CHECK_DELAY_MS = 60000L;

    public final LiveWallpaperEngine engine;
    public final int kind;
    /** Kind 2: the frame the animation is at. */
    private int frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public WallpaperRunnable(LiveWallpaperEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                change();
                return;
            case 1:
                refresh();
                return;
            case 2:
                animate();
                return;
            default:
                checkDue();
        }
    }

    /**
     * Shows the next image of the picked folders, in name order from PrefKeys.CHANGE_INDEX. With
     * auto-download on (and allowed on this network), a remote image is fetched instead when it is
     * prioritised or the folders hold none.
     */
    private void change() {
        LiveWallpaperService service = engine.service;
        SharedPreferences prefs = service.prefs;
        if (WallpaperStats.rescanPending) {
            WallpaperStats.rescanPending = false;
            engine.scanGalleryFolders();
        }
        List<File> images = listImages(service, prefs);
        boolean autoDownload = prefs.getBoolean("LIVEAUTODOWNLOADWALLPAPER", false) && engine.isLiveAutoDownload()
                && engine.canAutoDownload() && engine.isNetworkAvailable();
        if (autoDownload && (images.isEmpty() || prefs.getBoolean("PRIORITISEAUTODOWNLOAD", false))) {
            LiveWallpaperService.isDownloading = true;
            engine.fetchRemoteImage(RANDOM_WALLPAPER_URL);
            return;
        }
        if (images.isEmpty()) {
            // Nothing to show: scheduleNextChange takes its retry path while no bitmap is loaded.
            engine.scheduleNextChange();
            return;
        }
        int index = prefs.getInt(PrefKeys.CHANGE_INDEX, -1) + 1;
        if (index < 0 || index >= images.size()) {
            index = 0;
        }
        prefs.edit().putInt(PrefKeys.CHANGE_INDEX, index).apply();
        File image = images.get(index);
        // From API 29 on the engine opens the path through the content resolver, which takes file URIs.
        service.wallpaperPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.fromFile(image).toString() : image.getAbsolutePath();
        LiveWallpaperService.tempFileMode = false;
        engine.fromFile = false;
        // Until the image is ready (ImageReadyListener) or failed (ImageLoadListener) no other change starts.
        engine.loading = true;
        engine.loadWallpaper();
    }

    /**
     * The images of the picked folders (LIVEWALLPAPERSELECTEDPATHNAMES, else Pictures/<foldername>),
     * sorted by path; unless LIVEWWALLPAPERSUBDIRECTORYTOGGLE is off, also those of their sub-folders. The
     * auto changer picks from the same list.
     */
    public static List<File> listImages(Context context, SharedPreferences prefs) {
        Set<String> picked = prefs.getStringSet("LIVEWALLPAPERSELECTEDPATHNAMES", Collections.emptySet());
        List<String> folders = new ArrayList<>();
        if (picked != null && !picked.isEmpty()) {
            folders.addAll(picked);
        } else {
            folders.add(Environment.DIRECTORY_PICTURES + File.separator + context.getString(R.string.foldername));
        }
        // On unless switched off, as the settings' sub-folder switch shows it.
        boolean subFolders = prefs.getBoolean("LIVEWWALLPAPERSUBDIRECTORYTOGGLE", true);
        File root = Environment.getExternalStorageDirectory();
        List<File> images = new ArrayList<>();
        for (String folder : folders) {
            // Picked folders are stored as full paths; the default one is relative to the external storage root.
            File dir = root == null || new File(folder).isAbsolute() ? new File(folder) : new File(root, folder);
            collect(dir, subFolders, images);
        }
        Collections.sort(images);
        return images;
    }

    private static void collect(File dir, boolean subFolders, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (subFolders) {
                    collect(file, true, out);
                }
            } else if (isImage(file.getName())) {
                out.add(file);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp");
    }

    /** Loads the current image again (for a new surface size or after an unlock); with none yet, changes. */
    private void refresh() {
        LiveWallpaperService service = engine.service;
        if (service.wallpaperPath == null || service.wallpaperPath.isEmpty()) {
            service.mainHandler.removeCallbacks(service.changeRunnable);
            service.mainHandler.post(service.changeRunnable);
            return;
        }
        // A plain file path (a downloaded image) can only be loaded directly, not through a URI.
        if (!service.wallpaperPath.contains("://")) {
            LiveWallpaperService.tempFileMode = true;
        }
        engine.loadWallpaper();
    }

    /**
     * One frame of the change: the new image fades in over the previous one (or over black). At the
     * end the previous image is recycled; the current one stays as the start of the next change.
     */
    private void animate() {
        LiveWallpaperService service = engine.service;
        Bitmap current = engine.currentBitmap;
        if (current == null || current.isRecycled()) {
            frame = 0;
            return;
        }
        SurfaceHolder holder = engine.holder;
        if (holder == null || !holder.getSurface().isValid()) {
            holder = engine.getSurfaceHolder();
            engine.holder = holder;
        }
        if (holder != null && holder.getSurface().isValid()) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    int alpha = Math.min(255, 255 * (frame + 1) / ANIMATION_FRAMES);
                    Bitmap previous = service.previousBitmap;
                    if (previous != null && !previous.isRecycled() && alpha < 255) {
                        canvas.drawBitmap(previous, 0.0f, 0.0f, null);
                    } else {
                        canvas.drawColor(Color.BLACK);
                    }
                    paint.setAlpha(alpha);
                    canvas.drawBitmap(current, 0.0f, 0.0f, paint);
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
        frame++;
        if (frame < ANIMATION_FRAMES) {
            service.animHandler.postDelayed(this, FRAME_DELAY_MS);
            return;
        }
        frame = 0;
        Bitmap previous = service.previousBitmap;
        if (previous != null && previous != current && !previous.isRecycled()) {
            previous.recycle();
        }
        service.previousBitmap = null;
    }

    /**
     * While the installed wallpaper is shown: posts the change once it is due (SKIPWALLPAPER, or
     * the stored time of the change mode has passed), otherwise checks again when it will be, at
     * most a minute later. In unlock mode only a skip changes here; unlocks are handled by the
     * screen-state receivers.
     */
    private void checkDue() {
        LiveWallpaperService service = engine.service;
        if (engine.isPreview() || !engine.isVisible()) {
            return;
        }
        if (engine.loading) {
            // A change is still loading its image; its scheduleNextChange restarts this check.
            service.timerHandler.removeCallbacks(this);
            service.timerHandler.postDelayed(this, 1000L);
            return;
        }
        SharedPreferences prefs = service.prefs;
        boolean intervalMode = !ListenerHolder.isTimeOfDay(prefs);
        boolean unlockMode = prefs.getBoolean("LIVECHANGEONPHONEUNLOCK", false) && intervalMode;
        // The clock the engine writes the due times with (Joda's).
        long now = DateTimeUtils.currentTimeMillis();
        boolean due = prefs.getBoolean("SKIPWALLPAPER", false);
        long next = now + MAX_CHECK_DELAY_MS;
        if (!due && !unlockMode) {
            String stored = intervalMode
                    ? prefs.getString("TOBECHANGEWALLDATENTIME", "1990-10-10T18:20:55.445Z")
                    : prefs.getString("TOBECAHNGEWALLTIMEOFTHEDAY", "1990-10-10T00:00:00.000Z");
            try {
                next = DateTimeFormats.ISO.parseDateTime(stored).getMillis();
                due = now >= next;
            } catch (IllegalArgumentException e) {
                due = true;
            }
        }
        if (due) {
            service.mainHandler.removeCallbacks(service.changeRunnable);
            service.mainHandler.postDelayed(service.changeRunnable, 250L);
            return;
        }
        long delay = Math.max(1000L, Math.min(MAX_CHECK_DELAY_MS, next - now));
        service.timerHandler.removeCallbacks(this);
        service.timerHandler.postDelayed(this, delay);
    }

    /**
     * The download of a remote image finished (PRDownloader's onDownloadComplete for the engine, via
     * EventDispatcher 26): shows the downloaded file. downloadWallpaper writes to temp_File.jpg,
     * or to temp_File_OLD.jpg when neither file existed before.
     */
    public static void showDownloaded(LiveWallpaperEngine engine) {
        File downloaded = new File(engine.imagesDir, "temp_File.jpg");
        if (!downloaded.exists()) {
            downloaded = new File(engine.imagesDir, "temp_File_OLD.jpg");
        }
        // Loading goes on until the downloaded image is shown.
        engine.retryCount = 0;
        LiveWallpaperService.isDownloading = false;
        engine.service.wallpaperPath = downloaded.getAbsolutePath();
        LiveWallpaperService.tempFileMode = true;
        engine.fromFile = false;
        // The two temp names are reused, so an image kept in memory under the same path is stale.
        Glide.get(engine.context).clearMemory();
        engine.loadWallpaper();
    }
}
