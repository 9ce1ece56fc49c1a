// The full-image preview (J11, J12): save in UHD/FHD, set as wallpaper, share, favourite; the members the first-commit files use.
package hd.uhd.wallpapers.best.quality.activities.preview;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.d0_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.android.volley.toolbox.Volley;
import com.github.clans.fab.FloatingActionMenu;

import ads.AdManager;
import app.wallpapers.util.ImageActionThread;
import app.wallpapers.util.ImageDisplayClickListener;
import app.wallpapers.util.PreviewLoader;
import dialogs.PopupMenuController;
import hd.uhd.wallpapers.best.quality.R;
import image.effects.FileUtils;
import models.ImageItem;
import viewmodel.GalleryViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

public class ImageDisplayActivity extends AppCompatActivity {
    /** Read by MainThreadTask 18 only to initialise the class. */
    public static int previewCode;

    /** The wallpaper shown, and the spinner over it until the image is ready (J11). */
    public ImageView imageView;
    public View loadingView;
    /** The images paged through, and the shown one. */
    public ArrayList<ImageItem> images = new ArrayList<>();
    public int position;
    /** The shown image's id, sent to SearchActivity as SEARCHIMAGEID for "find similar". */
    public String imageId;

    public SharedPreferences preferences;
    public RequestQueue requestQueue;
    /** Names of the favourite images (stored as the FAVORITESLIST set). */
    public ArrayList<String> favorites = new ArrayList<>();

    public ImageView favoriteButton;
    public FloatingActionMenu actionMenu;
    public PopupMenuController popup;
    public ProgressBar progressBar;
    public TextView progressText;
    /** UHD/FHD choice (buttons: ImageDisplayClickListener 5, 6). */
    public Dialog qualityDialog;
    /** Premium image: close, watch an ad, go Pro (ImageDisplayClickListener 7, 8, 9). */
    public Dialog unlockDialog;

    /** What the picked quality is for: 1 save, 2 set as wallpaper, 3 share. */
    public int actionType;
    /** "uhd" or "fhd". */
    public String quality;
    /** The saved image under Pictures/<foldername>. */
    public File targetFile;
    public String downloadUrl;
    /** Name of the work copy in the cache that the wallpaper is set from. */
    public String workFileName;
    public boolean permissionsGranted;

    public AdManager adManager = new AdManager();
    /** Goes on with the action once the interstitial closes. */
    public final Runnable adCallback = () -> {
        setProgressVisible(false);
        setControlsVisible(false);
        processImage(workFileName);
    };
    /** Failed loads of the interstitial and of the rewarded ad (counted by the ad listeners). */
    public int adRetryCount;
    public int rewardedRetryCount;
    /** Why the screen closes ("onbackpressed", ...). */
    public String closeAction = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        preferences = getSharedPreferences(getString(R.string.pref_label), 0);
        viewModel = new ViewModelProvider(this).get(GalleryViewModel.class);
        requestQueue = Volley.newRequestQueue(this);
        favorites = new ArrayList<>(preferences.getStringSet("FAVORITESLIST", new HashSet<>()));
        permissionsGranted = true;
        for (String permission : FileUtils.storagePermissions()) {
            permissionsGranted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        actionMenu = findViewById(R.id.fab_menu);
        favoriteButton = findViewById(R.id.fab_favorite);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);
        popup = new PopupMenuController(getLayoutInflater().inflate(R.layout.popup_image_display, null));
        getOnBackPressedDispatcher().addCallback(this, new d0_2(this, 7));
        loadPreview();
    }

    /**
     * Takes the list and position the grid sent (IMAGES, CATEGORIES, TYPES, POSITION) and loads
     * the shown wallpaper; PreviewLoader has showPreview() run once it is ready.
     */
    public void loadPreview() {
        imageView = findViewById(R.id.image_view);
        loadingView = findViewById(R.id.loading_view);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getStringArrayList("IMAGES") != null) {
            ArrayList<String> names = extras.getStringArrayList("IMAGES");
            ArrayList<Integer> categories = extras.getIntegerArrayList("CATEGORIES");
            ArrayList<Integer> types = extras.getIntegerArrayList("TYPES");
            images.clear();
            for (int i = 0; i < names.size(); i++) {
                images.add(new ImageItem(names.get(i),
                        categories != null && i < categories.size() ? categories.get(i) : 0,
                        types != null && i < types.size() ? types.get(i) : 0));
            }
            position = Math.max(0, Math.min(extras.getInt("POSITION", 0), images.size() - 1));
        }
        if (images.isEmpty()) {
            return;
        }
        imageId = images.get(position).imageName;
        setUiVisible(false);
        loadingView.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load("https://wallpapers.example/images/Full_HD/" + imageId)
                .listener(new PreviewLoader(this))
                .into(imageView);
    }

    /** The wallpaper is ready: the spinner goes and the image and its controls show. */
    public void showPreview() {
        loadingView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        setUiVisible(true);
    }

    /**
     * Goes on with the picked action: without the storage permission it asks for it first (the
     * grant comes back to onPermissionsGranted); a premium image needs Pro or the rewarded unlock
     * (unlocked); then the quality is asked.
     */
    public static void handleAction(ImageDisplayActivity activity, boolean unlocked) {
        if (!activity.permissionsGranted) {
            new ImageDisplayClickListener(activity, 11).onClick(null);
            return;
        }
        ImageItem item = activity.images.get(activity.position);
        if (item.type == 3 && !unlocked && !FileUtils.isPremium(activity.preferences)) {
            activity.unlockDialog.show();
            return;
        }
        activity.qualityDialog.show();
    }

    /** The storage permission is granted: a pending action goes on. */
    public static void onPermissionsGranted(ImageDisplayActivity activity) {
        activity.permissionsGranted = true;
        if (activity.actionType != 0) {
            handleAction(activity, false);
        }
    }

    public boolean fileExists() {
        return targetFile != null && targetFile.isFile() && targetFile.length() > 0;
    }

    /** Downloads downloadUrl to targetFile on a worker thread with progress, then goes on as for an existing file. */
    public void startDownload() {
        final String url = downloadUrl;
        final File file = targetFile;
        setControlsVisible(false);
        setProgressVisible(true);
        new Thread(() -> {
            final boolean saved = download(url, file);
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                setProgressVisible(false);
                if (!saved) {
                    setControlsVisible(true);
                    Toast.makeText(this, "Download failed! Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
                prepareExistingFile();
                if (actionType == 1) {
                    setControlsVisible(true);
                    Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
                    return;
                }
                workFileName = "cachefiletowork";
                if (shouldShowAd()) {
                    adManager.showAd(this, adCallback);
                } else {
                    processImage(workFileName);
                }
            });
        }).start();
    }

    private boolean download(String url, File file) {
        File partFile = new File(file.getPath() + ".part");
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                final long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partFile)) {
                    byte[] buffer = new byte[16384];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final long current = done;
                        runOnUiThread(() -> showProgress(current, total));
                    }
                }
            } finally {
                connection.disconnect();
            }
            return partFile.renameTo(file);
        } catch (IOException e) {
            partFile.delete();
            return false;
        }
    }

    private void showProgress(long current, long total) {
        if (progressBar == null || progressText == null || total <= 0) {
            return;
        }
        progressBar.setMax(100);
        progressBar.setProgress((int) (current * 100 / total));
        progressText.setText((current * 100 / total) + "%");
    }

    /** Copies targetFile to cache/images/<imageName>, the file that sharing and "Set as" hand out. */
    public void prepareExistingFile() {
        File dir = new File(getCacheDir(), "images");
        dir.mkdirs();
        copy(targetFile, new File(dir, images.get(position).imageName));
    }

    private static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** An interstitial goes first unless the user is Pro or none is loaded. */
    public boolean shouldShowAd() {
        return !FileUtils.isPremium(preferences) && adManager.isAdLoaded();
    }

    public void setProgressVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
        if (progressText != null) {
            progressText.setVisibility(visibility);
        }
    }

    public void setControlsVisible(boolean visible) {
        actionMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides everything over the image: the controls and the favourite button. */
    public void setUiVisible(boolean visible) {
        setControlsVisible(visible);
        favoriteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs the picked action on the saved file: 3 shares it; 2 sets it as the wallpaper from a work
     * copy cache/<name>.
     */
    public void processImage(String name) {
        workFileName = name;
        if (actionType == 3) {
            setControlsVisible(true);
            new ImageActionThread(this, 0).start();
            return;
        }
        final File source = targetFile;
        final File work = new File(getCacheDir(), name);
        setProgressVisible(true);
        new Thread(() -> {
            boolean applied = false;
            if (copy(source, work)) {
                try (InputStream in = new FileInputStream(work)) {
                    WallpaperManager.getInstance(this).setStream(in);
                    applied = true;
                } catch (IOException e) {
                    applied = false;
                }
            }
            final boolean done = applied;
            runOnUiThread(() -> {
                setProgressVisible(false);
                setControlsVisible(true);
                Toast.makeText(this, done ? "Wallpaper Applied!" : "Something went wrong!", Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    /** Gives up the rewarded unlock: the counters start over and the controls come back. */
    public void cancelAdFlow() {
        adRetryCount = 0;
        rewardedRetryCount = 0;
        setProgressVisible(false);
        setControlsVisible(true);
    }

    /** Offers the unlock again, for another try at the rewarded ad. */
    public void retryAd() {
        unlockDialog.show();
    }

    /** Leaves the screen for the given reason; an interstitial goes first when one is due. */
    public void closeWith(String reason) {
        closeAction = reason;
        if (shouldShowAd()) {
            adManager.showAd(this, this::finish);
        } else {
            finish();
        }
    }

    /** The gallery database's view model (the ad history). */
    public GalleryViewModel viewModel;
    /** Whether the closing interstitial was shown (set by its listener, TaggedHolder). */
    public boolean adShown;

    public void setAdLoading(boolean shown) {
        adShown = shown;
    }

    /** Leaves the screen, telling the opener whether it ended normally. */
    public void finishAndReturn(boolean ok) {
        setResult(ok ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /** The close that waited for the interstitial is done: a back press now leaves the screen. */
    public void resetState(String action) {
        closeAction = "";
        if (action != null && action.contains("onbackpressed") && !isFinishing()) {
            finish();
        }
    }
}
