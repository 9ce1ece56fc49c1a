// The double (lock + home) wallpaper pager screen (J14); the members the first-commit files use.
package hd.uhd.wallpapers.best.quality.activities.preview;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.d0_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.tasks.MainThreadTask;
import app.tasks2.MultiTypeHandler;
import app.wallpaper.adapters.DoubleWallpaperAdapter;
import hd.uhd.wallpapers.best.quality.R;
import models.WallpaperItem;
import viewmodel.GalleryViewModel;

import java.util.ArrayList;

public class DoubleWallpaperActivity extends AppCompatActivity {
    /** The wallpapers to page through: their ids (String[]), lock codes (String[], "0" = free) and the first page shown (int). */
    public static final String EXTRA_IDS = "IDS";
    public static final String EXTRA_CODES = "CODES";
    public static final String EXTRA_POSITION = "POSITION";

    /** Read by d0_2 only to initialise the class. */
    public static int wallpaperMode;

    /** The pager's adapter, once the wallpaper list is shown. */
    public DoubleWallpaperAdapter adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_wallpaper);
        getOnBackPressedDispatcher().addCallback(this, new d0_2(this, 6));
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
    }

    /** Back on screen (e.g. from the Pro screen): the pages are shown again, posted as MainThreadTask 17. */
    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new MainThreadTask(this, 17));
    }

    /** Rebinds the pages, so their lock badges and images follow the current Pro state and list (J14). */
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
            preferences = getSharedPreferences(getString(R.string.pref_label), 0);
        }
    }

    /** The wallpaper list changed (MultiTypeHandler): the pages are shown again. */
    public static void reloadWallpapers(DoubleWallpaperActivity activity) {
        activity.refresh();
    }
}
