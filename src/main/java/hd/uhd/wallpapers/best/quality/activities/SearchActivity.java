// The search screen: a text search, or "find similar" for an image id.
package hd.uhd.wallpapers.best.quality.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.core.MultiRoleAdapter;
import app.dispatch.TaggedDelegate;
import app.request.ServerRequest;
import app.util2.MixedHelper;
import app.wallpaper.adapters.WallpaperGridAdapter;
import hd.uhd.wallpapers.best.quality.R;
import models.ImageItem;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {
    /** Opened with SEARCHIMAGEID: searches images similar to that one; with SEARCHQUERY: searches that text. */
    public boolean similarMode;
    public String similarQuery;

    /** The last answer's wallpapers, shown by adapter (MultiRoleAdapter fills it). */
    public ArrayList<ImageItem> results = new ArrayList<>();
    /** A repeat of the last search (pull to refresh, or "find similar" on open): no premium-first reorder, no keyboard toggle. */
    public boolean quietMode;
    public WallpaperGridAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /** Shown while a search runs. */
    public View loadingView;
    /** "No results" text. */
    public TextView emptyView;
    public RequestQueue requestQueue;
    /** The last text searched. */
    public String query;

    /** The search found nothing (or answered something unreadable): the empty state shows; earlier results stay. */
    public static void showEmptyResult(SearchActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.refreshLayout.setRefreshing(false);
        activity.loadingView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the search (ServerRequest 0, "get_search_order.php"): MultiRoleAdapter takes the answer,
     * TaggedDelegate a failure. In similar mode the server gets similarQuery instead of text.
     */
    public void search(String text, boolean quiet) {
        query = text;
        quietMode = quiet;
        emptyView.setVisibility(View.GONE);
        if (!quiet) {
            loadingView.setVisibility(View.VISIBLE);
        }
        requestQueue.add(new ServerRequest(this, new MultiRoleAdapter(this, 0), new TaggedDelegate(this, 0), text));
    }

    /** The search request failed (TaggedDelegate's error role): the spinners stop, the user is told, and may search again. */
    public static void onLoadError(SearchActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.refreshLayout.setRefreshing(false);
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, "Could not load results. Please check your connection and try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        similarQuery = getIntent().getStringExtra("SEARCHIMAGEID");
        similarMode = similarQuery != null;
        setContentView(R.layout.activity_search);
        requestQueue = Volley.newRequestQueue(this);
        refreshLayout = findViewById(R.id.swipe_refresh);
        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.empty_view);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new WallpaperGridAdapter(this, (intent, extras, name) -> startActivity(intent.putExtras(extras)));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> {
            if (query == null) {
                refreshLayout.setRefreshing(false);
                return;
            }
            search(query, true);
        });
        EditText searchInput = findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener((TextView view, int actionId, KeyEvent event) -> {
            String text = view.getText().toString().trim();
            if (actionId != EditorInfo.IME_ACTION_SEARCH || text.isEmpty()) {
                return false;
            }
            similarMode = false;
            search(text, false);
            return true;
        });
        // Opened from a screen's search bar (AppSearchView), that query runs at once.
        String text = getIntent().getStringExtra("SEARCHQUERY");
        if (similarMode) {
            search(similarQuery, true);
        } else if (text != null) {
            searchInput.setText(text);
            search(text, false);
        }
    }
}
