/*
 * Runs a live wallpaper surface: it loads an image from a stored path, a downloaded temp file or a
 * content URI, rotates it by EXIF orientation and scales it with Glide or BitmapFactory, and
 * either draws it directly or hands it to an animation runnable. The constructor stores four
 * runnables on the service (change, refresh, animation, timer), and the lifecycle and screen
 * callbacks post or cancel them on main-looper Handlers. State is shared through the service
 * object and static flags on LiveWallpaperService and WallpaperStats. scheduleNextChange uses
 * service.mainHandler without a null check, so it relies on onSurfaceCreated having created that
 * handler first.
 */
package wallpaper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.ironsource.mediationsdk.DecodedImageWriter;

import app.tasks.VisibilityTask;
import image.effects.FileUtils;
import image.effects.PrefKeys;
import app.ui.PrefsUtils;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AllDayBroadcastReceiver;
import hd.uhd.wallpapers.best.quality.room.GalleryDatabase;
import hd.uhd.wallpapers.best.quality.service.LiveWallpaperService;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import transform.ImageTransform;
import com.bumptech.glide.load.resource.bitmap.Rotate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import androidx.exifinterface.media.ExifInterface;

import schedule.SceneLoader;

import app.wallpapers.util.ImageLoadListener;
import app.wallpapers.util.ImageReadyListener;
import app.wallpapers.util.MultiListener;
import app.wallpapers.util.TaggedHolder;

import dao.DependencyDao;

import com.downloader.PRDownloader;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import time.DateTimeFormats;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import wallpaper.app.support.EventDispatcher;

import dao.GalleryDao;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.DefaultRetryPolicy;

import com.bumptech.glide.request.RequestOptions;

import storage.PrefsHelper;

import gesture.GestureListener;

import state.SharedState;

import stats.WallpaperStats;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timesource.ClockHolder;

/**
 * Most fields are public because helper objects built here (listeners, runnables, receivers,
 * gesture and visibility tasks) are given this engine as an argument.
 */
public final class LiveWallpaperEngine extends WallpaperService.Engine {
    /**
     * Surface target for direct drawing; set in onSurfaceCreated, fetched lazily in
     * handleVisibility, and re-fetched in scheduleNextChange when its surface is no longer valid.
     */
    public SurfaceHolder holder;
    public Canvas canvas;
    public final Context context;
    public final LiveWallpaperService service;
    public RequestQueue requestQueue;
    public GalleryDao wallpaperState;
    public GalleryDatabase database;
    public final File imagesDir;
    public final GestureDetector gestureDetector;
    /**
     * PRDownloader id of the last download started; downloadWallpaper checks its status so a
     * running download is not started twice.
     */
    public int requestId = 0;
    public int rotationFlag = 0;
    /**
     * Appended to the fixed base URL in downloadWallpaper to form the download address.
     */
    public String remoteFileName = "";
    /**
     * Set to true when a download or a Volley request starts.
     */
    public boolean loading = false;
    /** Failed downloads of the current remote image; EventDispatcher 26 retries once, and a finished download resets it. */
    public int retryCount = 0;
    public boolean redrawPending = false;
    /**
     * Set in scheduleNextChange when temp-file mode is on, the image did not come from a file, and
     * temp_File.jpg exists.
     */
    public boolean tempFilePending = false;
    /**
     * Last touch action accepted by onTouchEvent; -1 means none, so the next accepted action is
     * always forwarded. onSurfaceDestroyed resets it to -1.
     */
    public int lastAction = -1;
    /**
     * When true, loadWallpaper reads EXIF orientation and uses the content-resolver path even in
     * temp-file mode.
     */
    public boolean fromFile = false;
    /**
     * Chosen in loadWallpaper: true selects ImageTransform, false selects CenterCrop.
     */
    public boolean fitToScreen = true;
    public boolean pendingReset = false;
    /**
     * Glide target that loadWallpaper loads bitmaps into on the direct Glide path.
     */
    public final ImageReadyListener readyCallback = new ImageReadyListener(this, 2);
    /**
     * Bitmap that scheduleNextChange draws or animates; null or recycled makes it retry with a
     * delay instead.
     */
    public Bitmap currentBitmap = null;
    /**
     * Set when the screen goes off while a display is off or dozing, so the next screen-on in
     * unlock mode forces a wallpaper change.
     */
    public boolean wasOff = false;
    /**
     * Registered for both SCREEN_ON and USER_PRESENT in onSurfaceCreated; a single
     * unregisterReceiver in onSurfaceDestroyed drops both filters.
     */
    public final ScreenStateReceiver screenOnReceiver = new ScreenStateReceiver(this, 0);
    public final ScreenStateReceiver screenOffReceiver = new ScreenStateReceiver(this, 1);
    /**
     * Cached result of the last isVisible call; onTouchEvent forwards gestures only while it is
     * true.
     */
    public boolean visible = false;

    public LiveWallpaperEngine(LiveWallpaperService service) {
        service.super();
        this.service = service;
        // A configuration context built from the service's current configuration; it is used for
        // the database, files, cache and Volley queue.
        this.context = service.createConfigurationContext(service.getResources().getConfiguration());
        this.database = GalleryDatabase.getInstance(this.context);
        File filesDir = this.context.getFilesDir();
        // Directory for downloaded temp images; it is emptied on every surface creation and
        // destruction.
        this.imagesDir = new File(filesDir, "images");
        // The four runnables share one class and are told apart by the int argument; refresh,
        // animation and timer get their handlers here, while mainHandler is created in
        // onSurfaceCreated.
        service.changeRunnable = new WallpaperRunnable(this, 0);
        service.refreshHandler = new Handler(Looper.getMainLooper());
        service.refreshRunnable = new WallpaperRunnable(this, 1);
        service.animRunnable = new WallpaperRunnable(this, 2);
        service.animHandler = new Handler(Looper.getMainLooper());
        this.gestureDetector = new GestureDetector(this.context, new GestureListener(this, 2));
        this.gestureDetector.setIsLongpressEnabled(true);
        // The display manager is also fetched lazily in isVisible in case it is null here.
        service.displayManager = (DisplayManager) service.getSystemService("display");
        service.timerHandler = new Handler(Looper.getMainLooper());
        service.timerRunnable = new WallpaperRunnable(this, 3);
    }

    /**
     * Static entry point that refreshes the visibility state and then runs the framework's own
     * visibility handling. A static method cannot call super directly, so it goes through
     * superOnVisibilityChanged.
     */
    public static void handleVisibility(LiveWallpaperEngine engine, boolean visible) {
        if (engine.holder == null) {
            engine.holder = engine.getSurfaceHolder();
        }
        // isVisible() also updates the cached visible flag before onScreenStateChanged uses it.
        engine.onScreenStateChanged(engine.isVisible());
        engine.superOnVisibilityChanged(visible);
    }

    /**
     * Returns false only when the wifi-only preference is on and network type 1 reports not
     * connected. If the preference is off, or the connectivity service or that network's info is
     * missing, it returns true.
     */
    public final boolean canAutoDownload() {
        if (this.service.prefs.getBoolean("AUTODOWNLOADWIFIONLY", false)) {
            ConnectivityManager connectivity = (ConnectivityManager) this.service.getSystemService("connectivity");
            if (connectivity != null) {
                NetworkInfo wifiInfo = connectivity.getNetworkInfo(1);
                if (wifiInfo != null) {
                    return wifiInfo.isConnected();
                }
            }
        }
        return true;
    }

    /**
     * Starts a download of remoteFileName into imagesDir unless the previous download is still
     * running. Target file by case: if temp_File.jpg exists, it is copied to temp_File_OLD.jpg and
     * deleted, then downloaded anew; if neither file exists, the download goes to
     * temp_File_OLD.jpg; if only the OLD file exists, it goes to temp_File.jpg.
     */
    public final void downloadWallpaper() {
        if (this.requestQueue != null) {
            // Cancels pending Volley requests that share the service tag, so a string fetch and a
            // download do not both run.
            this.requestQueue.cancelAll(this.service.requestTag);
        }
        if (PRDownloader.getStatus(this.requestId) != Status.RUNNING) {
            // Clears any finished or paused request with the old id before a new one takes its
            // place.
            PRDownloader.cancel(this.requestId);
            this.loading = true;
            File tempFile = new File(this.imagesDir, "temp_File.jpg");
            File fallbackFile = new File(this.imagesDir, "temp_File_OLD.jpg");
            boolean tempExists = tempFile.exists();
            boolean fallbackExists = fallbackFile.exists();
            if (!this.imagesDir.exists()) {
                this.imagesDir.mkdirs();
            }
            if (tempFile.exists()) {
                if (!this.imagesDir.exists()) {
                    this.imagesDir.mkdirs();
                }
                // Keep a copy of the current image as temp_File_OLD.jpg before it is replaced
                File source = new File(this.imagesDir.getAbsolutePath(), "temp_File.jpg");
                if (source.exists()) {
                    FileChannel inChannel = null;
                    FileChannel outChannel = null;
                    try {
                        File destination = new File(this.imagesDir.getAbsolutePath(), "temp_File_OLD.jpg");
                        if (destination.exists()) {
                            // The old copy is deleted first so transferFrom writes into a fresh
                            // file, not over longer stale content.
                            destination.delete();
                        }
                        inChannel = new FileInputStream(source).getChannel();
                        outChannel = new FileOutputStream(destination).getChannel();
                        if (outChannel != null && inChannel != null) {
                            // Copies the whole file in one call, from position 0 for
                            // inChannel.size() bytes.
                            outChannel.transferFrom(inChannel, 0L, inChannel.size());
                        }
                        if (inChannel != null) {
                            inChannel.close();
                        }
                        if (outChannel != null) {
                            outChannel.close();
                        }
                    } catch (IOException e) {
                    }
                }
                if (tempFile.exists()) {
                    // Removing the current file lets the new download be written to the same name.
                    tempFile.delete();
                }
            } else if (!fallbackFile.exists()) {
                tempFile = new File(this.imagesDir, "temp_File_OLD.jpg");
            }
            DownloadRequest downloadRequest = PRDownloader.download("https://wallpapers.example/images/UHD/" + this.remoteFileName, this.imagesDir.getAbsolutePath() + File.separator, tempFile.getName()).build();
            // The cancel listener gets the chosen target file; the completion and error events go
            // to EventDispatcher 26.
            downloadRequest.setOnCancelListener(new DependencyDao(20, this, tempFile, false));
            this.requestId = downloadRequest.start(new EventDispatcher(this, 26));
        }
    }

    /**
     * True whenever an active network entry exists, even if it is not yet connected; a missing
     * service or any exception gives false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) this.service.getSystemService("connectivity");
        if (connectivity != null) {
            try {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                return info != null;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public final boolean isLiveAutoDownload() {
        return FileUtils.readAutoDownload(this.service.prefs);
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Preview engines leave the stats flag and the all-day alarm untouched.
        if (!isPreview()) {
            WallpaperStats.active = true;
            LiveWallpaperService service = this.service;
            AlarmManager alarmManager = (AlarmManager) service.getSystemService("alarm");
            // Rebuilds the PendingIntent with the same request code and receiver so that it
            // matches the existing alarm and cancel() removes it.
            PendingIntent broadcast = PendingIntent.getBroadcast(service, 5146, new Intent(service, AllDayBroadcastReceiver.class), 201326592);
            if (alarmManager != null && broadcast != null) {
                alarmManager.cancel(broadcast);
                broadcast.cancel();
            }
            // ALL_DAY_ID set to -1 records that no all-day alarm is scheduled any more.
            service.getSharedPreferences(service.getString(R.string.pref_label), Context.MODE_PRIVATE).edit().putInt(PrefKeys.ALL_DAY_ID, -1).apply();
        }
    }

    @Override
    public final void onDestroy() {
        // Only a non-preview engine clears the active flag, matching where onCreate set it.
        if (!isPreview()) {
            WallpaperStats.active = false;
        }
        // Bitmaps are freed and downloads cancelled before the references are dropped and the
        // framework tears the engine down.
        recycleBitmaps();
        PRDownloader.cancelAll();
        this.requestQueue = null;
        this.wallpaperState = null;
        this.database = null;
        super.onDestroy();
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        boolean preview = isPreview();
        LiveWallpaperService service = this.service;
        if (!preview) {
            WallpaperStats.active = true;
            try {
                // Receivers are registered only for the real wallpaper; registration errors are
                // ignored so surface setup continues.
                service.registerReceiver(this.screenOnReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
                service.registerReceiver(this.screenOnReceiver, new IntentFilter("android.intent.action.USER_PRESENT"));
                service.registerReceiver(this.screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
            } catch (Exception ignored) {
            }
            // Any downloads left from an earlier surface are cancelled and the shared instance is
            // cleared before a new cycle starts.
            PRDownloader.cancelAll();
            if (SharedState.instance != null) {
                SharedState.instance = null;
            }
        }
        this.holder = surfaceHolder;
        // Removes temp images from an earlier surface so downloadWallpaper starts from an empty
        // directory.
        FileUtils.clearDirectory(this.imagesDir);
        try {
            Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
            // The surface frame size becomes both the surface size and the screen size that
            // loadWallpaper uses for its Glide override.
            service.surfaceWidth = surfaceFrame.width();
            int height = service.surfaceHeight = surfaceFrame.height();
            service.screenWidth = service.surfaceWidth;
            service.screenHeight = height;
        } catch (Exception ignored) {
        }
        if (service.mainHandler == null) {
            service.mainHandler = new Handler(Looper.getMainLooper());
        }
        Handler mainHandler = service.mainHandler;
        if (mainHandler != null) {
            mainHandler.removeCallbacks(service.changeRunnable);
            // Drops everything queued on mainHandler, not only the change runnable, so exactly one
            // change is pending afterwards.
            service.mainHandler.removeCallbacksAndMessages(null);
            // A preview shows an image at once; the real wallpaper waits 2000 ms before its first
            // change.
            if (isPreview()) {
                service.mainHandler.post(service.changeRunnable);
            } else {
                service.mainHandler.postDelayed(service.changeRunnable, 2000L);
            }
        }
        super.onSurfaceCreated(surfaceHolder);
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        super.onSurfaceChanged(surfaceHolder, format, width, height);
        LiveWallpaperService service = this.service;
        if (service.surfaceWidth != width || service.surfaceHeight != height) {
            service.resetState(service);
            service.surfaceWidth = width;
            service.surfaceHeight = height;
            service.screenHeight = height;
            service.screenWidth = width;
            Handler animHandler = service.animHandler;
            if (animHandler != null) {
                animHandler.removeCallbacks(service.animRunnable);
                service.animHandler.removeCallbacksAndMessages(null);
            }
            // A pending first change is kept; later pending changes are cancelled because a
            // refresh follows.
            if (!service.firstChange) {
                Handler mainHandler = service.mainHandler;
                if (mainHandler != null) {
                    mainHandler.removeCallbacks(service.changeRunnable);
                    service.mainHandler.removeCallbacksAndMessages(null);
                }
            }
            Handler refreshHandler = service.refreshHandler;
            if (refreshHandler != null) {
                refreshHandler.removeCallbacks(service.refreshRunnable);
                service.refreshHandler.removeCallbacksAndMessages(null);
            }
            // Marks the next change as forced, so scheduleNextChange does not move the stored
            // schedule forward.
            LiveWallpaperService.changeRequested = true;
            // The refresh is posted only while visible; otherwise changeRequested remains set for
            // the screen-on path in onScreenStateChanged.
            if (isVisible()) {
                service.refreshHandler.postDelayed(service.refreshRunnable, 250L);
            }
        }
    }

    /**
     * Undoes onSurfaceCreated: unregisters receivers, clears temp files, cancels network work and
     * all four runnables, frees bitmaps and resets the retry and first-change state.
     */
    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        boolean preview = isPreview();
        LiveWallpaperService service = this.service;
        if (!preview) {
            WallpaperStats.active = false;
            try {
                service.unregisterReceiver(this.screenOnReceiver);
                service.unregisterReceiver(this.screenOffReceiver);
            } catch (Exception ignored) {
            }
        }
        // Reset so the first touch on a new surface is never filtered as a repeat.
        this.lastAction = -1;
        FileUtils.clearDirectory(this.imagesDir);
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            queue.cancelAll(service.requestTag);
        }
        PRDownloader.cancelAll();
        Handler mainHandler = service.mainHandler;
        if (mainHandler != null) {
            mainHandler.removeCallbacks(service.changeRunnable);
        }
        if (service.animHandler != null && !isPreview()) {
            service.animHandler.removeCallbacks(service.animRunnable);
        }
        Handler refreshHandler = service.refreshHandler;
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(service.refreshRunnable);
        }
        Handler timerHandler = service.timerHandler;
        if (timerHandler != null) {
            timerHandler.removeCallbacks(service.timerRunnable);
        }
        recycleBitmaps();
        WallpaperStats.retryCount = 0;
        // With firstChange true, the next animated change in scheduleNextChange starts after 1000
        // ms instead of at once.
        service.firstChange = true;
        super.onSurfaceDestroyed(surfaceHolder);
    }

    /**
     * Forwards only actions 0, 1, 3, 5 and 6, and only when the action differs from the last
     * accepted one; any other action, or a repeat, is dropped.
     */
    @Override
    public final void onTouchEvent(MotionEvent event) {
        if (this.gestureDetector == null || isPreview()) {
            return;
        }
        int action = event.getAction();
        if (this.lastAction != action && (action == 0 || action == 1 || action == 3 || action == 5 || action == 6)) {
            // lastAction is updated even when not visible, so a repeat of an action swallowed
            // while hidden is still filtered.
            this.lastAction = event.getAction();
            if (this.visible) {
                this.gestureDetector.onTouchEvent(event);
            }
        }
    }

    /**
     * Visibility work runs off the calling thread; VisibilityTask receives the engine and the new
     * visibility value.
     */
    @Override
    public final void onVisibilityChanged(boolean z) {
        // Every change gets its own new single-thread executor, shut down once its task has run. Two
        // quick changes therefore run on separate threads with no ordering between them.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new VisibilityTask(this, z, 2));
        executor.shutdown();
    }

    /**
     * Lets code outside the override reach the framework's onVisibilityChanged, since the override
     * itself only schedules a task.
     */
    private void superOnVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    /**
     * Builds Glide options for the current wallpaperPath and starts decoding. Results arrive
     * through readyCallback, loadListener or DecodedImageWriter, not as a return value.
     */
    public final void loadWallpaper() {
        LiveWallpaperService service = this.service;
        try {
            int rotation = 0;
            // EXIF is read only for images that are not temp downloads, or when fromFile is set.
            if (!LiveWallpaperService.tempFileMode || this.fromFile) {
                // Rotate according to the EXIF orientation of the image
                try {
                    ExifInterface exifReader;
                    // From Q on, wallpaperPath is treated as a content URI and opened through the
                    // content resolver; before Q it is treated as a plain file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try (InputStream inputStream = service.getContentResolver().openInputStream(Uri.parse(service.wallpaperPath))) {
                            exifReader = new ExifInterface(inputStream);
                        }
                    } else {
                        exifReader = new ExifInterface(service.wallpaperPath);
                    }
                    int orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    // Only orientations 3, 6 and 8 change rotation (to 180, 90 and 270); every
                    // other value keeps 0.
                    if (orientation != 1) {
                        if (orientation == 3) {
                            rotation = 180;
                        } else if (orientation == 6) {
                            rotation = 90;
                        } else if (orientation == 8) {
                            rotation = 270;
                        }
                    }
                } catch (Exception e) {
                    // A missing-access SecurityException sets errorState to 999 and posts a change
                    // in 250 ms; every exception is reported and leaves rotation at 0.
                    if ((e instanceof SecurityException) && e.getMessage() != null && e.getMessage().contains("no access")) {
                        WallpaperStats.errorState = 999;
                        Handler mainHandler = service.mainHandler;
                        Runnable changeRunnable = service.changeRunnable;
                        mainHandler.postDelayed(changeRunnable, 250L);
                    }
                    FirebaseCrashlytics.getInstance().recordException(e);
                    rotation = 0;
                }
            }
            // fitToScreen stays true unless the FITIMAGETOSCREEN preference is on and the image is
            // outside both the app's Pictures subfolder and imagesDir.
            this.fitToScreen = true;
            if (service.prefs.getBoolean("FITIMAGETOSCREEN", false)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String moduleFolder = "";
                        // Paths inside the app's own package are parsed directly as URIs; others
                        // are resolved to a file path through PrefsHelper.
                        if (service.wallpaperPath.contains(service.getPackageName())) {
                            Uri uri = Uri.parse(service.wallpaperPath);
                            moduleFolder = uri.getPath();
                        } else {
                            moduleFolder = PrefsHelper.getPathFromUri(service, Uri.parse(service.wallpaperPath));
                        }
                        this.fitToScreen = moduleFolder.contains(Environment.DIRECTORY_PICTURES + File.separator + service.getString(R.string.foldername) + File.separator) || moduleFolder.contains(this.imagesDir.getAbsolutePath());
                    } else {
                        this.fitToScreen = service.wallpaperPath.contains(Environment.DIRECTORY_PICTURES + File.separator + service.getString(R.string.foldername) + File.separator) || service.wallpaperPath.contains(this.imagesDir.getAbsolutePath());
                    }
                } catch (Exception pathError) {
                    // Any path resolution error falls back to CenterCrop.
                    this.fitToScreen = false;
                }
            }
            ImageLoadListener loadListener = new ImageLoadListener(this, 2);
            // For 90 or 270 degrees, width and height are swapped in override, so a 1080x2400
            // screen with EXIF orientation 6 requests 2400x1080 before Rotate(90) turns the result
            // upright. Memory cache stays on, and disk cache is off.
            RequestOptions options = this.fitToScreen ? new RequestOptions()
                    .priority(Priority.IMMEDIATE).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(rotation == 0 || rotation == 180 ? service.screenWidth : service.screenHeight, rotation == 0 || rotation == 180 ? service.screenHeight : service.screenWidth)
                    .transform(new ImageTransform(), new Rotate(rotation))
                : new RequestOptions()
                    .priority(Priority.IMMEDIATE).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(rotation == 0 || rotation == 180 ? service.screenWidth : service.screenHeight, rotation == 0 || rotation == 180 ? service.screenHeight : service.screenWidth)
                    .transform(new CenterCrop(), new Rotate(rotation));
            // Temp downloads and all pre-Q devices let Glide load wallpaperPath directly into
            // readyCallback.
            if ((LiveWallpaperService.tempFileMode && !this.fromFile) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                RequestBuilder<Bitmap> request = Glide.with(service).asBitmap().load(service.wallpaperPath).apply(options).listener(loadListener).priority(Priority.IMMEDIATE);
                request.into(this.readyCallback);
                return;
            }
            Uri uri = Uri.parse(service.wallpaperPath);
            InputStream inputStream = service.getContentResolver().openInputStream(uri);
            // The Q+ path decodes the stream itself and writes a cache copy to
            // cache/images/temp.jpg; the directory is emptied first so only one copy exists.
            File outFile = new File(context.getCacheDir(), "images" + File.separator + "temp.jpg");
            File cacheDir = new File(context.getCacheDir(), "images");
            FileUtils.clearDirectory(cacheDir);
            outFile.getParentFile().mkdirs();
            // Decodes the full image in memory with no sampling before the writer task takes over.
            Bitmap decoded = BitmapFactory.decodeStream(inputStream);
            if (decoded != null && !decoded.isRecycled()) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // On success the open stream is handed over with the bitmap, options and listener;
                // this method closes the stream only on the decode-failure path.
                executor.submit(new DecodedImageWriter(this, outFile, decoded, inputStream, options, loadListener, 1));
                executor.shutdown();
            } else {
                inputStream.close();
                // A failed decode goes straight to scheduleNextChange, which finds no bitmap and
                // retries with backoff.
                this.scheduleNextChange();
            }
        } catch (Exception e) {
            // Any other failure only stops a running animation; no retry is posted here.
            if (service.animHandler != null && !this.isPreview()) {
                service.animHandler.removeCallbacks(service.animRunnable);
                service.animHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Posts a string request (Volley method code 1) to url, replacing any pending request with the
     * same tag; the result is handled asynchronously by the two listeners.
     */
    public final void fetchRemoteImage(String url) {
        String tag = this.service.requestTag;
        if (this.requestQueue == null) {
            // The queue is created on first use; onDestroy sets it to null.
            this.requestQueue = Volley.newRequestQueue(context);
        }
        this.requestQueue.cancelAll(tag);
        // The response goes to TaggedHolder 22 and a failure to MultiListener 25, in Volley's
        // (listener, error listener) order.
        TaggedHolder successListener = new TaggedHolder(this, 22);
        MultiListener errorListener = new MultiListener(this, 25);
        Request<String> stringRequest = new StringRequest(1, url, successListener, errorListener);
        this.loading = true;
        stringRequest.setShouldCache(false);
        stringRequest.setTag(tag);
        // 2500 ms timeout, one retry, backoff multiplier 1, so the retry also waits 2500 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
        this.requestQueue.add(stringRequest);
    }

    /**
     * On Q+ asks the media scanner to index the selected folders, or the app's Pictures subfolder
     * when none are selected; on every version it then deletes three .nomedia files.
     */
    public final void scanGalleryFolders() {
        String folder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                String externalPath;
                Set<String> selectedPaths = new HashSet<>();
                selectedPaths = this.service.prefs.getStringSet("LIVEWALLPAPERSELECTEDPATHNAMES", Collections.emptySet());
                ArrayList<String> paths = new ArrayList<>();
                Context context = this.context;
                File externalDir = Environment.getExternalStorageDirectory();
                externalPath = externalDir.getAbsolutePath();
                if (selectedPaths != null && !selectedPaths.isEmpty()) {
                    paths.addAll(selectedPaths);
                } else {
                    folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/" + context.getString(R.string.foldername);
                    paths.add(folder);
                }
                String[] pathsArray = new String[paths.size()];
                for (int i = 0; i < paths.size(); i++) {
                    if (externalPath == null || externalPath.isEmpty()) {
                        pathsArray[i] = paths.get(i);
                    } else {
                        // Paths already under the external storage root are used as they are;
                        // relative ones are resolved against it, e.g. "Pictures/Foo" becomes root
                        // + "/Pictures/Foo".
                        if (paths.get(i).startsWith(externalPath)) {
                            pathsArray[i] = paths.get(i);
                        } else {
                            File fullPath = new File(externalPath, paths.get(i));
                            pathsArray[i] = fullPath.getAbsolutePath();
                        }
                    }
                }
                // No completion callback is passed, so the scan runs without any notice of when it
                // ends.
                MediaScannerConnection.scanFile(context, pathsArray, new String[]{"Image/jpg", "image/jpeg", "image/png"}, null);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        try {
            /* Remove .nomedia files so the images show up in the gallery */
            File oldNomedia = new File(Environment.getExternalStorageDirectory(), "Pictures/.nomedia");
            if (oldNomedia.exists()) {
                oldNomedia.delete();
            }
            oldNomedia = new File(Environment.getExternalStorageDirectory(), "Pictures/" + this.service.getString(R.string.foldername) + "/.nomedia");
            if (oldNomedia.exists()) {
                oldNomedia.delete();
            }
            oldNomedia = new File(Environment.getExternalStorageDirectory(), ".nomedia");
            if (oldNomedia.exists()) {
                oldNomedia.delete();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Called after a load attempt. With no usable bitmap it retries with backoff; otherwise it
     * draws or animates currentBitmap and, for unforced changes, stores the next due time in
     * preferences.
     */
    public final void scheduleNextChange() {
        FileUtils.clearDirectory(new File(this.context.getCacheDir(), "images"));
        // Records that a downloaded temp file is ready while temp-file mode is still on.
        if (LiveWallpaperService.tempFileMode && !this.fromFile && new File(this.imagesDir.getAbsolutePath(), "temp_File.jpg").exists()) {
            this.tempFilePending = true;
        }
        LiveWallpaperService service = this.service;
        // Once the temp file is in use as the wallpaper path, temp-file mode ends for the next
        // load.
        if (service.wallpaperPath.contains("temp_File.jpg")) {
            LiveWallpaperService.tempFileMode = false;
        }
        this.redrawPending = false;
        service.timerHandler.removeCallbacks(service.timerRunnable);
        service.timerHandler.removeCallbacksAndMessages(null);
        // The timer runnable is restarted every time, 2500 ms from now.
        service.timerHandler.postDelayed(service.timerRunnable, 2500L);
        if (this.currentBitmap == null || this.currentBitmap.isRecycled()) {
            if (!isPreview()) {
                WallpaperStats.updateStats(service, service.prefs);
            }
            // The counter is incremented before the checks, so the first failure gives 1 and 300
            // ms, the tenth 500 ms and the thirtieth 1200 ms. Counts 40 to 50 give 1500 ms, and
            // reaching 50 resets it to 0, so the cycle starts over at 300 ms.
            WallpaperStats.retryCount++;
            int retryDelay;
            // Back off further the more often loading has failed
            if (service.prefs.getBoolean("LIVEAUTODOWNLOADWALLPAPER", false) && isLiveAutoDownload() && service.prefs.getBoolean("PRIORITISEAUTODOWNLOAD", false)) {
                retryDelay = 5000;
            } else if (WallpaperStats.retryCount < 8) {
                retryDelay = 300;
            } else if (WallpaperStats.retryCount < 15) {
                retryDelay = 500;
            } else if (WallpaperStats.retryCount < 25) {
                retryDelay = 900;
            } else if (WallpaperStats.retryCount < 40) {
                retryDelay = 1200;
            } else {
                if (WallpaperStats.retryCount >= 50) {
                    WallpaperStats.retryCount = 0;
                }
                retryDelay = 1500;
            }
            service.mainHandler.removeCallbacks(service.changeRunnable);
            service.mainHandler.removeCallbacksAndMessages(null);
            service.mainHandler.postDelayed(service.changeRunnable, retryDelay);
            return;
        }
        // The forced flag is read and cleared together, so only one change skips the schedule
        // update.
        boolean isForced = LiveWallpaperService.changeRequested;
        LiveWallpaperService.changeRequested = false;
        try {
            SharedPreferences.Editor editor = service.prefs.edit();
            if (this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
                // Previews, and the real wallpaper with animation turned off, draw the bitmap once
                // at the top-left with no scaling.
                if (isPreview() || !service.prefs.getBoolean("LIVEWALLPAPERANIMATEWALLPAPERCHANGE", true)) {
                    if (service.animHandler != null && !isPreview()) {
                        service.animHandler.removeCallbacks(service.animRunnable);
                        service.animHandler.removeCallbacksAndMessages(null);
                    }
                    SurfaceHolder surfaceHolder = this.holder;
                    if (surfaceHolder != null && !surfaceHolder.getSurface().isValid()) {
                        // An invalid surface means the stored holder is stale; the engine's
                        // current holder is fetched instead.
                        this.holder = getSurfaceHolder();
                    }
                    SurfaceHolder currentHolder = this.holder;
                    if (currentHolder != null && currentHolder.getSurface().isValid()) {
                        this.canvas = this.holder.lockCanvas();
                        if (this.canvas != null) {
                            this.canvas.save();
                            this.canvas.scale(1.0f, 1.0f);
                            this.canvas.drawBitmap(this.currentBitmap, 0.0f, 0.0f, null);
                            this.canvas.restore();
                            this.holder.unlockCanvasAndPost(this.canvas);
                        }
                    }
                    service.firstChange = true;
                    // The bitmap is recycled right after posting, so currentBitmap is null for the
                    // next call and any later draw must come from a new load.
                    recycleBitmaps();
                } else {
                    service.animHandler.removeCallbacks(service.animRunnable);
                    service.animHandler.removeCallbacksAndMessages(null);
                    // The first animated change after a surface reset waits 1000 ms; later ones
                    // start immediately.
                    if (service.firstChange) {
                        service.animHandler.postDelayed(service.animRunnable, 1000L);
                        service.firstChange = false;
                    } else {
                        service.animHandler.post(service.animRunnable);
                    }
                }
            } else {
                service.mainHandler.removeCallbacks(service.changeRunnable);
                service.mainHandler.removeCallbacksAndMessages(null);
                service.mainHandler.postDelayed(service.changeRunnable, 500L);
            }
            // After this, nothing queued by this method stays on mainHandler.
            service.mainHandler.removeCallbacks(service.changeRunnable);
            service.mainHandler.removeCallbacksAndMessages(null);
            if (!isForced && !isPreview()) {
                // The interval is stored in seconds; the default 3600 gives a due time one hour
                // from now, stored as an ISO string.
                DateTime next = new DateTime().plusMillis(service.prefs.getInt("TIMETOCHANGEBACHGROUND", 3600) * 1000);
                editor.putString("TOBECHANGEWALLDATENTIME", DateTimeFormats.ISO.print(next));
                editor.apply();
                // The time-of-day schedule is also written to the same editor from the hour and
                // minute preferences.
                SceneLoader.scheduleAt(editor, service.prefs.getInt("TIMEOFTHEDAYHOUR", 0), service.prefs.getInt("TIMEOFTHEDAYMINUTE", 0));
                editor.putString("LASTTOBECHANGEWALLDATENTIME", DateTimeFormats.ISO.print(new DateTime()));
                editor.apply();
            }
            String nextChange = service.prefs.getString("TOBECHANGEWALLDATENTIME", null);
            String nextTimeOfDay = service.prefs.getString("TOBECAHNGEWALLTIMEOFTHEDAY", null);
            // Each completed change clears the skip request that onScreenStateChanged checks.
            service.prefs.edit().putBoolean("SKIPWALLPAPER", false).apply();
        } catch (Exception e) {
            if (!isPreview()) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // On error the next change is tried again after 5000 ms.
            if (service.mainHandler != null && service.changeRunnable != null) {
                service.mainHandler.removeCallbacks(service.changeRunnable);
                service.mainHandler.removeCallbacksAndMessages(null);
                service.mainHandler.postDelayed(service.changeRunnable, 5000L);
            }
        }
    }

    /**
     * Recycles and nulls the previous, current and cached bitmaps; each is checked first, so a
     * second call finds only nulls and does nothing.
     */
    public final void recycleBitmaps() {
        LiveWallpaperService service = this.service;
        if (service.previousBitmap != null && !service.previousBitmap.isRecycled()) {
            service.previousBitmap.recycle();
        }
        service.previousBitmap = null;
        if (this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
            this.currentBitmap.recycle();
        }
        this.currentBitmap = null;
        if (service.cachedBitmap != null && !service.cachedBitmap.isRecycled()) {
            service.cachedBitmap.recycle();
        }
        service.cachedBitmap = null;
    }

    /**
     * Requires a display that is on or in an unknown state and the framework's visible flag; with
     * no display manager, or no such display, it returns false.
     */
    @Override
    public final boolean isVisible() {
        LiveWallpaperService service = this.service;
        if (service.displayManager == null) {
            service.displayManager = (DisplayManager) service.getSystemService("display");
        }
        DisplayManager displayManager = service.displayManager;
        boolean visibleNow = false;
        if (displayManager != null) {
            Display[] displays = displayManager.getDisplays();
            int i = 0;
            int length = displays.length;
            // Only the first display that is on (2) or in an unknown state (0) decides
            while (true) {
                if (i >= length) {
                    break;
                }
                if (displays[i].getState() != 2 && displays[i].getState() != 0) {
                    i++;
                } else {
                    if (super.isVisible()) {
                        visibleNow = true;
                    }
                    break;
                }
            }
        }
        // Side effect: caches the answer for onTouchEvent.
        this.visible = visibleNow;
        return visibleNow;
    }

    /**
     * Decides on a screen change whether to change the wallpaper now, refresh it, or wait, then
     * restarts the timer runnable after 1000 ms. It does nothing for previews or before a holder
     * is set.
     */
    public final void onScreenStateChanged(boolean screenOn) {
        if (this.holder != null && !isPreview()) {
            LiveWallpaperService service = this.service;
            // Unlock mode applies only when change-on-unlock is enabled and the condition mode is
            // INTERVAL; all other setups use the due-time branch.
            boolean isConditionalUnlock = service.prefs.getBoolean("LIVECHANGEONPHONEUNLOCK", false) && service.prefs.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL").equals("INTERVAL");
            if (isConditionalUnlock) {
                if (!screenOn) {
                    DisplayManager displayManager = service.displayManager;
                    if (displayManager != null) {
                        Display[] displays = displayManager.getDisplays();
                        int i = 0;
                        int length = displays.length;
                        // Remember that a display went off, dozing or into suspend
                        while (true) {
                            if (i >= length) {
                                break;
                            }
                            int state = displays[i].getState();
                            if (state == 1 || state == 3 || state == 4) {
                                this.wasOff = true;
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                } else if (!this.wasOff) {
                    if (service.prefs.getBoolean("SKIPWALLPAPER", false)) {
                        PrefsUtils.putBoolean(service.prefs, "SKIPWALLPAPER", false);
                        service.mainHandler.removeCallbacks(service.changeRunnable);
                        service.mainHandler.removeCallbacksAndMessages(null);
                        service.mainHandler.postDelayed(service.changeRunnable, 250L);
                    } else {
                        service.refreshHandler.removeCallbacks(service.refreshRunnable);
                        service.refreshHandler.removeCallbacksAndMessages(null);
                        if (LiveWallpaperService.changeRequested || service.firstChange) {
                            service.refreshHandler.postDelayed(service.refreshRunnable, 250L);
                        }
                    }
                } else {
                    // Screen on after a real off state changes the wallpaper 250 ms later and
                    // clears the flag for the next cycle.
                    this.wasOff = false;
                    service.mainHandler.removeCallbacks(service.changeRunnable);
                    service.mainHandler.removeCallbacksAndMessages(null);
                    service.mainHandler.postDelayed(service.changeRunnable, 250L);
                }
            } else {
                // INTERVAL mode reads the next-change timestamp and other modes read the
                // time-of-day timestamp; the fallback timestamps lie long in the past, so a
                // missing preference counts as overdue.
                BaseDateTime time = DateTimeFormats.ISO.parseDateTime(service.prefs.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL").equals("INTERVAL") ? service.prefs.getString("TOBECHANGEWALLDATENTIME", "1990-10-10T18:20:55.445Z") : service.prefs.getString("TOBECAHNGEWALLTIMEOFTHEDAY", "1990-10-10T00:00:00.000Z"));
                String savedStr = service.prefs.getString("TOBECHANGEWALLDATENTIME", "1990-10-10T18:20:55.445Z");
                BaseDateTime now = new DateTime();
                AtomicReference clock = ClockHolder.clock;
                // An overdue change runs 250 ms later, unless live auto-download is on and the
                // screen is off, in which case it waits for screen-on.
                if (now.getMillis() > time.getMillis()) {
                    boolean liveDownload = service.prefs.getBoolean("LIVEAUTODOWNLOADWALLPAPER", false);
                    if (!liveDownload || (service.prefs.getBoolean("LIVEAUTODOWNLOADWALLPAPER", false) && screenOn)) {
                        service.mainHandler.removeCallbacks(service.changeRunnable);
                        service.mainHandler.removeCallbacksAndMessages(null);
                        service.mainHandler.postDelayed(service.changeRunnable, 250L);
                    }
                } else if (screenOn) {
                    service.refreshHandler.removeCallbacks(service.refreshRunnable);
                    service.refreshHandler.removeCallbacksAndMessages(null);
                    if (LiveWallpaperService.changeRequested) {
                        service.refreshHandler.postDelayed(service.refreshRunnable, 250L);
                    }
                }
            }
            service.timerHandler.removeCallbacks(service.timerRunnable);
            service.timerHandler.removeCallbacksAndMessages(null);
            // Both branches end here, so the timer runnable restarts after every screen change
            // while the holder is set.
            service.timerHandler.postDelayed(service.timerRunnable, 1000L);
        }
    }
}
