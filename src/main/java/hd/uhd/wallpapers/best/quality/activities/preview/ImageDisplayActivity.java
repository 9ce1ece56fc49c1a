// The full-image preview: save in UHD/FHD, set as wallpaper, share, favourite.
package hd.uhd.wallpapers.best.quality.activities.preview;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.BackPressRouter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.android.volley.toolbox.Volley;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.github.clans.fab.FloatingActionMenu;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

import ads.AdManager;
import app.tasks2.MultiTypeHandler;
import app.util2.MixedHelper;
import app.wallpapers.util.ImageActionThread;
import app.wallpapers.util.ImageDisplayAds;
import app.wallpapers.util.ImageDisplayClickListener;
import app.wallpapers.util.PreviewLoader;
import app.wallpapers.util.TaggedHolder;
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
import java.util.ArrayList;
import java.util.HashSet;

public class ImageDisplayActivity extends AppCompatActivity {
    /** Read by MainThreadTask 18 only to initialise the class. */
    public static int previewCode;

    /** The wallpaper shown, and the spinner over it until the image is ready. */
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

    /** What the picked quality is for: 1 save, 2 set as wallpaper, 3 share, 4 "Set as" (another app). */
    public int actionType;
    /** "uhd" or "fhd". */
    public String quality;
    /** The saved image under Pictures/<foldername>. */
    public File targetFile;
    public String downloadUrl;
    /** Name of the work copy in the cache that the wallpaper is set from. */
    public String workFileName;
    public boolean permissionsGranted;

    /** The interstitial before an action, and the ad of the unlock dialog (ImageDisplayAds). */
    public AdManager adManager;
    /** The interstitial on leaving the screen; its listener is TaggedHolder. */
    public LevelPlayInterstitialAd exitAd;
    /** Goes on with the action once the interstitial closes. */
    public final Runnable adCallback = () -> {
        setProgressVisible(false);
        setControlsVisible(false);
        processImage(workFileName);
    };
    /**
     * Retries of the interstitial and of the unlock's ad: the unlock offers the ad again only when
     * one is above 1 (ImageDisplayClickListener 8). No ad listener counts them up.
     */
    public int adRetryCount;
    public int rewardedRetryCount;
    /** Why the screen closes ("onbackpressed", ...). */
    public String closeAction = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        setContentView(R.layout.activity_image_display);
        preferences = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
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
        getOnBackPressedDispatcher().addCallback(this, new BackPressRouter(this, 7));
        adManager = new ImageDisplayAds(this);
        exitAd = new LevelPlayInterstitialAd(ImageDisplayAds.AD_UNIT_ID);
        exitAd.setListener(new TaggedHolder(this, 1));
        exitAd.loadAd();
        setUpButtons();
        loadPreview();
    }

    /**
     * Each button gets its ImageDisplayClickListener action: Go Pro 0, category 1, save 2, set as
     * wallpaper 3, share 4, UHD 5, FHD 6, the unlock dialog's close 7, ad 8, Go Pro 9, find similar
     * 10, the favourite toggle (default). "Set as" picks the quality as the others do, for action 4.
     */
    private void setUpButtons() {
        qualityDialog = new Dialog(this);
        qualityDialog.setContentView(R.layout.dialog_quality);
        unlockDialog = new Dialog(this);
        unlockDialog.setContentView(R.layout.dialog_unlock);
        findViewById(R.id.button_pro).setOnClickListener(new ImageDisplayClickListener(this, 0));
        popup.getContentView().findViewById(R.id.popup_category).setOnClickListener(new ImageDisplayClickListener(this, 1));
        findViewById(R.id.fab_save).setOnClickListener(new ImageDisplayClickListener(this, 2));
        findViewById(R.id.fab_set_wallpaper).setOnClickListener(new ImageDisplayClickListener(this, 3));
        findViewById(R.id.fab_share).setOnClickListener(new ImageDisplayClickListener(this, 4));
        findViewById(R.id.fab_set_as).setOnClickListener(v -> {
            actionType = 4;
            handleAction(this, false);
        });
        qualityDialog.findViewById(R.id.quality_uhd).setOnClickListener(new ImageDisplayClickListener(this, 5));
        qualityDialog.findViewById(R.id.quality_fhd).setOnClickListener(new ImageDisplayClickListener(this, 6));
        unlockDialog.findViewById(R.id.unlock_close).setOnClickListener(new ImageDisplayClickListener(this, 7));
        unlockDialog.findViewById(R.id.unlock_watch_ad).setOnClickListener(new ImageDisplayClickListener(this, 8));
        unlockDialog.findViewById(R.id.unlock_pro).setOnClickListener(new ImageDisplayClickListener(this, 9));
        popup.getContentView().findViewById(R.id.popup_similar).setOnClickListener(new ImageDisplayClickListener(this, 10));
        favoriteButton.setOnClickListener(new ImageDisplayClickListener(this, 12));
        findViewById(R.id.button_more).setOnClickListener(v -> popup.showAsDropDown(v));
    }

    /**
     * Takes the list and position the grid sent (IMAGES, CATEGORIES, TYPES, POSITION; ISHOWED when
     * an interstitial was shown on the way in) and loads the shown wallpaper; PreviewLoader has
     * showPreview() run once it is ready.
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
            adShown = extras.getBoolean("ISHOWED", false);
        }
        if (images.isEmpty()) {
            return;
        }
        imageId = images.get(position).imageName;
        favoriteButton.setImageResource(favorites.contains(imageId) ? R.drawable.ic_menu_favorite_solid : R.drawable.ic_menu_favorite);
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

    /**
     * Downloads downloadUrl to targetFile (PRDownloader; MultiTypeHandler shows the progress), then
     * goes on as for an existing file.
     */
    public void startDownload() {
        final File file = targetFile;
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        setControlsVisible(false);
        // A new download starts from zero, not from the last one's bar and text.
        progressBar.setProgress(0);
        progressText.setText(FileUtils.formatProgress(0, 0));
        setProgressVisible(true);
        PRDownloader.download(downloadUrl, dir == null ? "" : dir.getAbsolutePath(), file.getName())
                .build()
                .setOnProgressListener(new MultiTypeHandler(this, 0))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        onDownloaded(file);
                    }

                    @Override
                    public void onError(Error error) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        setProgressVisible(false);
                        setControlsVisible(true);
                        Toast.makeText(ImageDisplayActivity.this, "Download failed! Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void onDownloaded(File file) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        setProgressVisible(false);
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
     * Runs the picked action on the saved file: 3 shares it; 4 offers it to another app ("Set as");
     * 2 sets it as the wallpaper from a work copy cache/<name>.
     */
    public void processImage(String name) {
        workFileName = name;
        if (actionType == 3 || actionType == 4) {
            setControlsVisible(true);
            new ImageActionThread(this, actionType == 3 ? 0 : 1).start();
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

    /**
     * Leaves the screen for the given reason; the exit interstitial goes first unless the user is
     * Pro, one was shown on the way in, or none is loaded. Its listener (TaggedHolder) closes the
     * screen once it is over.
     */
    public void closeWith(String reason) {
        closeAction = reason;
        if (!adShown && !FileUtils.isPremium(preferences) && exitAd.isAdReady()) {
            exitAd.showAd(this);
        } else {
            finish();
        }
    }

    /** Back from "Set as" (ImageActionThread 1): the controls come back. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            setProgressVisible(false);
            setControlsVisible(true);
        }
    }

    /** The gallery database's view model (the ad history). */
    public GalleryViewModel viewModel;
    /** Whether an interstitial was shown for this wallpaper: on the way in (ISHOWED) or on closing (TaggedHolder). */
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
