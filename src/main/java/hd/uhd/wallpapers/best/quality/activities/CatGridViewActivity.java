// The category grid screen.
package hd.uhd.wallpapers.best.quality.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import androidx.activity.BackPressRouter;

import app.dispatch.TaggedDelegate;
import app.util2.MixedHelper;
import app.wallpaper.adapters.WallpaperGridAdapter;
import fragments.WallpapersFragment;
import hd.uhd.wallpapers.best.quality.R;
import models.CategoryItem;

import java.util.ArrayList;

import hd.uhd.wallpapers.best.quality.widget.AppSearchView;
import presenters.CatGridPresenter;

public class CatGridViewActivity extends AppCompatActivity {
    /** Read by ui.tasks.DispatchTask 24 only to initialise the class. */
    public static int DEFAULT_VALUE;

    /** The wallpaper grid's adapter, once the grid is built. */
    public WallpaperGridAdapter gridAdapter;
    /** The grid and what is shown over it while it loads. */
    public RecyclerView gridView;
    public View loadingView;

    /** The search bar over the toolbar; Back closes it first. */
    public AppSearchView searchView;
    /** The category whose wallpapers the grid shows (sent as "cat"). */
    public String category;
    /** The grid's sort order (sent as "sort"). */
    public String sortOrder;

    /**
     * Opened with CAT (the category id) and TITLE; the grid is sorted "latest". The grid is a
     * WallpapersFragment, which asks for the category with CategoryRequest and opens a tile's preview through
     * EventDispatcher's gate; it sets gridAdapter and gridView. The "more apps" list loads below it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        setContentView(R.layout.activity_cat_grid);
        setSupportActionBar(findViewById(R.id.toolbar));
        category = getIntent().getStringExtra("CAT");
        sortOrder = "latest";
        if (getIntent().getStringExtra("TITLE") != null) {
            setTitle(getIntent().getStringExtra("TITLE"));
        }
        prefs = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        searchView = findViewById(R.id.search_view);
        findViewById(R.id.search_action).setOnClickListener(v -> searchView.open());
        loadingView = findViewById(R.id.loading_view);
        // Back closes the search first, then leaves (BackPressRouter kind 1).
        getOnBackPressedDispatcher().addCallback(this, new BackPressRouter(this, 1));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.grid_container, new WallpapersFragment()).commitNow();
        }
        loadMoreApps();
    }

    /** The grid's list arrived (WallpapersFragment): it shows shortly after (ui.tasks.DispatchTask 24). */
    public void onGridLoaded() {
        new CatGridPresenter(this).showContentDelayed(100);
    }

    /** Where the "more apps" list is asked for. */
    public static final String MORE_APPS_URL = "https://wallpaper-api.example/scripts/get_more_apps.php";
    /** The promoted apps of the "more apps" list, filled by TaggedDelegate(this, 21). */
    public final ArrayList<CategoryItem> moreApps = new ArrayList<>();
    /** The "more apps" list under the grid (R.id.more_apps_list). */
    public RecyclerView moreAppsList;
    public SharedPreferences prefs;

    /**
     * Asks the server for the "more apps" list. The answer, a JSON array of {id, name, catid,
     * package_name}, goes to TaggedDelegate tag 21, which fills moreApps and shows the list with its
     * header (R.id.more_apps_text); without an answer the list stays hidden.
     */
    public void loadMoreApps() {
        if (prefs == null) {
            prefs = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        }
        if (moreAppsList == null) {
            moreAppsList = findViewById(R.id.more_apps_list);
        }
        moreApps.clear();
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, MORE_APPS_URL, null,
                new TaggedDelegate(this, 21), error -> { });
        request.setShouldCache(false);
        request.setTag("CatGridViewActivity");
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /**
     * Shows the grid again (ui.tasks.DispatchTask 23), so its tiles follow the current list and Pro
     * state; scrollToTop also goes back to the first tile.
     */
    public void refreshGrid(boolean scrollToTop) {
        gridAdapter.notifyDataSetChanged();
        if (scrollToTop && gridView != null) {
            gridView.scrollToPosition(0);
        }
    }

    /** The grid is ready: it shows and the loading view goes (ui.tasks.DispatchTask 24, via CatGridPresenter). */
    public void showContent() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (gridView != null) {
            gridView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.grid_container).setVisibility(View.VISIBLE);
    }

    /** Readies the screen to close: hides the soft keyboard; unless keepSearch, the search bar closes too. */
    public void prepareExit(boolean keepSearch) {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        if (!keepSearch && searchView != null) {
            searchView.close();
        }
    }
}
