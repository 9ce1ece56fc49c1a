// The double (lock + home) wallpaper pager screen and its apply.
package hd.uhd.wallpapers.best.quality.activities.preview;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.activity.BackPressRouter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.tasks.MainThreadTask;
import app.tasks2.MultiTypeHandler;
import app.util2.MixedHelper;
import app.wallpaper.adapters.DoubleWallpaperAdapter;
import app.wallpapers.util.DoubleWallpaperAds;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.InAppProActivity;
import image.effects.FileUtils;
import models.WallpaperItem;
import viewmodel.GalleryViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DoubleWallpaperActivity extends AppCompatActivity {
    /** The wallpapers to page through: their ids (String[]), lock codes (String[], "0" = free) and the first page shown (int). */
    public static final String EXTRA_IDS = "IDS";
    public static final String EXTRA_CODES = "CODES";
    public static final String EXTRA_POSITION = "POSITION";
    /** The full images, on the thumbnails' host and folder: <id>_1.jpg is the lock image, <id>_2.jpg the home image. */
    public static final String IMAGE_URL = "https://cdn.example/doublewallpapers/";


    /** The pager's adapter, once the wallpaper list is shown. */
    public DoubleWallpaperAdapter adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The interstitial before an apply (its listener is MultiListener 1). */
    public DoubleWallpaperAds ads;
    /** The apply control, hidden while an apply runs, and the apply's progress. */
    public View applyButton;
    public View applyProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        setContentView(R.layout.activity_double_wallpaper);
        getOnBackPressedDispatcher().addCallback(this, new BackPressRouter(this, 6));
        ViewPager2 pager = findViewById(R.id.double_wallpaper_pager);
        // MultiTypeHandler is the adapter's owner callback (its a() reloads these pages); the adapter
        // keeps the options provider without reading it.
        adapter = new DoubleWallpaperAdapter(this, pager, new MultiTypeHandler(this, 0), null);
        pager.setAdapter(adapter);
        ArrayList<WallpaperItem> items = new ArrayList<>();
        String[] ids = getIntent().getStringArrayExtra(EXTRA_IDS);
        String[] codes = getIntent().getStringArrayExtra(EXTRA_CODES);
        for (int i = 0; ids != null && i < ids.length; i++) {
            items.add(new WallpaperItem(ids[i], codes != null && i < codes.length ? codes[i] : "0"));
        }
        adapter.setItems(items);
        // Selects the first page shown before the pages are bound (PageChangeCallback 2), so it loads both images and slides.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
        ads = new DoubleWallpaperAds(this);
        applyButton = findViewById(R.id.double_wallpaper_apply);
        applyProgress = findViewById(R.id.double_wallpaper_apply_progress);
        applyButton.setOnClickListener(v -> applyShown());
    }

    /**
     * Applies the pair shown. A locked pair (a nonzero code, as the adapter's badge reads it) is
     * applied only for a Pro user; otherwise the Pro screen opens. The interstitial goes first
     * (it records wallpaperName in the history), then both images are downloaded and set.
     */
    public void applyShown() {
        WallpaperItem item = (WallpaperItem) adapter.items.get(adapter.pager.getCurrentItem());
        int code = 0;
        try {
            code = Integer.parseInt(item.code);
        } catch (Exception e) {
        }
        if (code != 0 && !FileUtils.isPremium(preferences)) {
            startActivity(new Intent(this, InAppProActivity.class));
            return;
        }
        wallpaperName = item.id;
        ads.showThen(() -> download(item.id, 1));
    }

    /** Downloads part 1 (the lock image), then part 2 (the home image) into the cache; then both are set. */
    public void download(String id, int part) {
        applyButton.setVisibility(View.GONE);
        applyProgress.setVisibility(View.VISIBLE);
        File dir = new File(getCacheDir(), "double");
        dir.mkdirs();
        PRDownloader.download(IMAGE_URL + id + "_" + part + ".jpg", dir.getAbsolutePath(), id + "_" + part + ".jpg")
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        if (part == 1) {
                            download(id, 2);
                        } else {
                            setPair(new File(dir, id + "_1.jpg"), new File(dir, id + "_2.jpg"));
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        finishApply(R.string.download_failed);
                    }
                });
    }

    /** Sets the lock image on the lock screen and the home image on the home screen, off the main thread. */
    private void setPair(File lock, File home) {
        new Thread(() -> {
            boolean applied;
            WallpaperManager manager = WallpaperManager.getInstance(this);
            try (InputStream lockIn = new FileInputStream(lock); InputStream homeIn = new FileInputStream(home)) {
                manager.setStream(lockIn, null, true, WallpaperManager.FLAG_LOCK);
                manager.setStream(homeIn, null, true, WallpaperManager.FLAG_SYSTEM);
                applied = true;
            } catch (IOException e) {
                applied = false;
            }
            int message = applied ? R.string.wallpaper_applied : R.string.something_went_wrong;
            runOnUiThread(() -> finishApply(message));
        }).start();
    }

    /** The apply is over: the progress goes, the control comes back and the message shows. */
    private void finishApply(int message) {
        applyProgress.setVisibility(View.GONE);
        applyButton.setVisibility(View.VISIBLE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Back on screen (e.g. from the Pro screen): the pages are shown again, posted as MainThreadTask 17. */
    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new MainThreadTask(this, 17));
    }

    /** Rebinds the pages, so their lock badges and images follow the current Pro state and list. */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Back press: leaves the pager. */
    public void closeWallpaper() {
        finish();
    }

    /** The gallery database's view model (the ad history), got on first use. */
    public GalleryViewModel viewModel;
    /** The app's preferences, read on first use. */
    public SharedPreferences preferences;
    /** The name of the wallpaper shown. */
    public String wallpaperName;

    /** Gets the view model and preferences the interstitial's listener (MultiListener 1) reads. */
    public void ensureState() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(GalleryViewModel.class);
        }
        if (preferences == null) {
            preferences = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        }
    }

    /** The wallpaper list changed (MultiTypeHandler): the pages are shown again. */
    public static void reloadWallpapers(DoubleWallpaperActivity activity) {
        activity.refresh();
    }
}
