// The auto wallpaper changer's alarm receiver: fetches the next image, downloads it into cacheDir and sets it; the members its download listeners use.
package hd.uhd.wallpapers.best.quality.broadcastReceiver;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.downloader.PRDownloader;

import org.joda.time.DateTime;

import app.tasks2.MultiTypeHandler;
import app.wallpapers.util.MultiListener;
import app.wallpapers.util.TaggedHolder;
import hd.uhd.wallpapers.best.quality.R;
import image.effects.FileUtils;
import image.effects.PrefKeys;
import schedule.ListenerHolder;
import schedule.SceneLoader;
import time.DateTimeFormats;
import wallpaper.WallpaperRunnable;
import wallpaper.app.support.EventDispatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AutoWallpaperChanger_Receiver extends BroadcastReceiver {
    /** A change is under way (fetch, download or set); cleared when it ends or fails. */
    public static volatile boolean isRunning;

    public Context context;
    public SharedPreferences preferences;
    public Handler handler;
    /** Where the image is downloaded to (temp_File.jpg). */
    public File cacheDir;
    /** The server name of the image being downloaded (JSON "i"). */
    public String imageName;
    /** The image download is under way. */
    public boolean isDownloading;
    /** Failed downloads of the current change; a cancel resets it. */
    public int retryCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        this.preferences = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
        this.handler = new Handler(Looper.getMainLooper());
        this.cacheDir = context.getCacheDir();
        startChange();
    }

    /**
     * The wallpaper list the next image is picked from: the app's search script (ServerRequest's), asked with no search
     * text; its answer [{i, c, a}] is read by MultiTypeHandler 10, which takes the first entry.
     */
    public static final String NEXT_IMAGE_URL = "https://backend.example/scripts/v2/get_search_order.php";

    /** The alarm's request code, the one the settings screen schedules with. */
    public static final int ALARM_REQUEST_CODE = 4;

    /** Applies the next wallpaper (see changeWallpaper); the download listeners post it. */
    public final Runnable changeRunnable = this::changeWallpaper;
    /** Keeps the broadcast alive until the change is done. */
    public PendingResult pendingResult;

    /**
     * Starts one change: the next change time (and in the time-of-day mode its next occurrence) is stored at once; with auto-download on (and
     * allowed on this network) the server's next image is fetched (answer MultiTypeHandler 10,
     * failure TaggedHolder 4) when prioritised or when the picked folders hold none; otherwise the
     * next folder image is set.
     */
    public void startChange() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        retryCount = 0;
        pendingResult = goAsync();
        File temp = new File(cacheDir, "temp_File.jpg");
        if (temp.exists()) {
            temp.delete();
        }
        DateTime now = new DateTime();
        SharedPreferences.Editor editor = preferences.edit()
                .putString("LASTTOBECHANGEWALLDATENTIME", DateTimeFormats.ISO.print(now))
                .putString("TOBECHANGEWALLDATENTIME", DateTimeFormats.ISO.print(now.plusMillis(1000 * preferences.getInt("TIMETOCHANGEBACHGROUND", 3600))));
        if (ListenerHolder.isTimeOfDay(preferences)) {
            SceneLoader.scheduleAt(editor, preferences.getInt("TIMEOFTHEDAYHOUR", 0), preferences.getInt("TIMEOFTHEDAYMINUTE", 0));
        }
        editor.apply();
        if (preferences.getBoolean("LIVEAUTODOWNLOADWALLPAPER", false) && FileUtils.readAutoDownload(preferences) && networkAllowed()
                && (preferences.getBoolean("PRIORITISEAUTODOWNLOAD", false) || WallpaperRunnable.listImages(context, preferences).isEmpty())) {
            StringRequest request = new StringRequest(1, NEXT_IMAGE_URL, (Response.Listener) new MultiTypeHandler(this, 10), new TaggedHolder(this, 4));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
            Volley.newRequestQueue(context).add(request);
            return;
        }
        handler.post(changeRunnable);
    }

    /** An active network, and Wi-Fi when AUTODOWNLOADWIFIONLY is set. */
    private boolean networkAllowed() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        if (active == null) {
            return false;
        }
        if (preferences.getBoolean("AUTODOWNLOADWIFIONLY", false)) {
            NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return wifi == null || wifi.isConnected();
        }
        return true;
    }

    /** The server picked imageName: download it. */
    public void applyWallpaper() {
        retryCount = 0;
        startDownload();
    }

    /** Downloads imageName (UHD) to cacheDir/temp_File.jpg; the result goes to MultiListener, a cancel to EventDispatcher. */
    public void startDownload() {
        isDownloading = true;
        PRDownloader.download("https://wallpapers.example/images/UHD/" + imageName, cacheDir.getAbsolutePath(), "temp_File.jpg")
                .build()
                .setOnCancelListener(new EventDispatcher(this, 0))
                .start(new MultiListener(this, 0));
    }

    /**
     * Sets the downloaded image when a download finished for this change (isRunning still set and
     * the file there), else the next image of the picked folders; then schedules the next change.
     */
    public void changeWallpaper() {
        File downloaded = new File(cacheDir, "temp_File.jpg");
        File image = null;
        if (isRunning && downloaded.exists()) {
            image = downloaded;
        } else {
            List<File> images = WallpaperRunnable.listImages(context, preferences);
            if (!images.isEmpty()) {
                int index = preferences.getInt(PrefKeys.CHANGE_INDEX, -1) + 1;
                if (index < 0 || index >= images.size()) {
                    index = 0;
                }
                preferences.edit().putInt(PrefKeys.CHANGE_INDEX, index).apply();
                image = images.get(index);
            }
        }
        final File chosen = image;
        isDownloading = false;
        new Thread(() -> {
            if (chosen != null) {
                try (InputStream in = new FileInputStream(chosen)) {
                    WallpaperManager.getInstance(context).setStream(in);
                } catch (IOException | RuntimeException ignored) {
                }
            }
            handler.post(this::finishChange);
        }).start();
    }

    private void finishChange() {
        isRunning = false;
        if (ListenerHolder.isTimeOfDay(preferences) || preferences.getInt("TIMETOCHANGEBACHGROUND", 3600) > 0) {
            ListenerHolder.scheduleChange(context, ALARM_REQUEST_CODE);
        }
        if (pendingResult != null) {
            pendingResult.finish();
            pendingResult = null;
        }
    }
}
