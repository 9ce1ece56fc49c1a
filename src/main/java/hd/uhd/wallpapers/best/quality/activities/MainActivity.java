// The app's main screen; its members are those its callers use.
package hd.uhd.wallpapers.best.quality.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.BackPressRouter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import ads.AdManager;
import app.core.MultiRoleAdapter;
import app.ui.DrawerToggleListener;
import app.util2.MixedHelper;
import fragments.FeedFragment;
import fragments.GalleryFragment;
import fragments.GridFragment;
import fragments.ItemsFragment;
import fragments.MainFragment;
import fragments.RandomFragment;
import fragments.WallpapersFragment;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.settings.AutoWallpaperChangerSettingsActivity;
import hd.uhd.wallpapers.best.quality.activities.settings.SettingsActivity;
import hd.uhd.wallpapers.best.quality.application.AppLoader;
import hd.uhd.wallpapers.best.quality.widget.AppSearchView;
import presenters.MainPresenter;
import viewmodel.GalleryViewModel;
import wallpaper.app.support.EventDispatcher;

public class MainActivity extends AppCompatActivity {
    /** Read by ui.tasks.DispatchTask 26 only to initialise the class. */
    public static boolean DEFAULT_FLAG;

    /** The search bar over the toolbar; Back closes it first. */
    public AppSearchView searchView;
    /** The tabs' pager; Back returns to page 0 before leaving. */
    public ViewPager viewPager;
    public SharedPreferences preferences;
    /** Got lazily by the grids' ad gate (EventDispatcher) through ViewModelProvider. */
    public GalleryViewModel galleryViewModel;
    /** The interstitial shown before a grid opens the preview: the app's (AppLoader's). */
    public AdManager adManager;
    /** The navigation drawer, toggled from the toolbar (DrawerToggleListener). */
    public DrawerLayout drawerLayout;
    public SmartTabLayout tabLayout;

    /** The theme this screen was built in (MixedHelper's theme name). */
    private String themeName;

    /** Back from another screen (Settings): built again if the theme chosen there differs. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!themeName.equals(new MixedHelper(this).getThemeName())) {
            recreate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeName = new MixedHelper(this).getThemeName();
        setTheme(getResources().getIdentifier(themeName, "style", getPackageName()));
        setContentView(R.layout.activity_main);
        adManager = ((AppLoader) getApplication()).adManager;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The drawer (after setSupportActionBar, whose toolbar click the toggle replaces); its entries open the
        // screens that nothing else opens.
        drawerLayout = findViewById(R.id.drawer_layout);
        DrawerToggleListener toggle = new DrawerToggleListener(this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(toggle);
        toggle.drawerIndicator.setActionBarUpIndicator(toggle.drawable, toggle.openResId);
        findViewById(R.id.nav_settings).setOnClickListener(v -> openFromDrawer(SettingsActivity.class));
        findViewById(R.id.nav_auto_changer).setOnClickListener(v -> openFromDrawer(AutoWallpaperChangerSettingsActivity.class));
        findViewById(R.id.nav_go_pro).setOnClickListener(v -> openFromDrawer(InAppProActivity.class));
        preferences = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        // Made here too (the grids' ad gate makes it lazily), since the gallery tab's error path reads it.
        galleryViewModel = new ViewModelProvider(this).get(GalleryViewModel.class);
        // The tabs: SmartTabLayout pages built by EventDispatcher id 6.
        EventDispatcher tabs = new EventDispatcher(this);
        tabs.addTabFromResource(WallpapersFragment.class, R.string.tab_wallpapers);
        tabs.addTabFromResource(FeedFragment.class, R.string.tab_categories);
        tabs.addTabFromResource(RandomFragment.class, R.string.tab_random);
        tabs.addTabFromResource(ItemsFragment.class, R.string.tab_double);
        tabs.addTabFromResource(GalleryFragment.class, R.string.tab_all_day);
        tabs.addTabFromResource(GridFragment.class, R.string.tab_clock_3d);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), (FragmentPagerItems) tabs.target));
        tabLayout = findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(viewPager);
        searchView = findViewById(R.id.search_view);
        findViewById(R.id.search_action).setOnClickListener(v -> searchView.open());
        // Back closes the search, then returns to the first tab, then leaves (BackPressRouter kind 3).
        getOnBackPressedDispatcher().addCallback(this, new BackPressRouter(this, 3));
        // The category cache: MainFragment has no view; it syncs the categories into Room.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(new MainFragment(), "categories_cache").commitNow();
        }
        // The ads SDK: initialised once; a failed init retries after 25 s (EventDispatcher).
        ((AppLoader) getApplication()).initialize(this);
        new MainPresenter(this).showContentDelayed(100);
        checkConfig();
    }

    /** A drawer entry: the drawer closes and the screen opens. */
    private void openFromDrawer(Class<?> screen) {
        drawerLayout.closeDrawers();
        startActivity(new Intent(this, screen));
    }

    /**
     * Asks the server for the current config (database version, ad knobs, onboarding mode, plans);
     * MultiRoleAdapter kind 24 stores the answer in the prefs. A failed request changes nothing.
     */
    public void checkConfig() {
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST,
                "https://wallpaper-api.example/scripts/get_database_version.php", null,
                new MultiRoleAdapter(this, 24), error -> { });
        request.setShouldCache(false);
        request.setTag("MainActivity");
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /** The tabs are ready: they show (ui.tasks.DispatchTask 26, via MainPresenter). */
    public void showContent() {
        if (viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
        }
        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }
}
