// The main screen's wallpaper grid tab: a list in the sort order the user picks above it (a SortedListScreen, loaded
// through CategoryRequest kind 1); a tile opens the preview behind the ad gate (EventDispatcher).
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import app.request.CategoryRequest;
import app.tasks2.MultiTypeHandler;
import app.wallpaper.adapters.WallpaperGridAdapter;
import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.R;
import models.ImageItem;
import screens.ResponseHandler;
import screens.SortedListScreen;
import wallpaper.app.support.EventDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class WallpapersFragment extends SortedListScreen implements ResponseHandler {
    /**
     * The wallpaper list script (POST "sort"; in a category grid also "cat", CategoryRequest kind 0).
     * The server answers a JSON array of {i, c, a} like the
     * search script.
     */
    public static final String LIST_URL = "https://wallpaper-api.example/scripts/v2/get_wallpapers.php";
    /** The todays, weekly and monthly lists each have their own script (get_weekly_wallpapers.php), posted no sort. */
    public static final String TOP_LIST_URL = "https://wallpaper-api.example/scripts/v2/get_%s_wallpapers.php";

    public MainActivity mainActivity;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public WallpaperGridAdapter adapter;
    public final ArrayList<ImageItem> items = new ArrayList<>();
    public boolean isLoading;
    public RequestQueue requestQueue;

    public WallpapersFragment() {
        sortOrder = "latest";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        View view = inflater.inflate(R.layout.fragment_wallpapers, container, false);
        recyclerView = view.findViewById(R.id.wallpaper_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new WallpaperGridAdapter(context, new EventDispatcher(this, 0));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh loads the list again (MultiTypeHandler 17).
        swipeRefreshLayout.setOnRefreshListener(new MultiTypeHandler(this, 17));
        if (getActivity() instanceof CatGridViewActivity) {
            ((CatGridViewActivity) getActivity()).gridAdapter = adapter;
            ((CatGridViewActivity) getActivity()).gridView = recyclerView;
        }
        ((RadioGroup) view.findViewById(R.id.sort_group)).setOnCheckedChangeListener(
                (group, checkedId) -> sortBy((String) group.findViewById(checkedId).getTag()));
        return view;
    }

    /** The user's sort choice: the list (or the category grid's sortOrder) takes that order and loads again. */
    public void sortBy(String order) {
        sortOrder = order;
        if (getActivity() instanceof CatGridViewActivity) {
            ((CatGridViewActivity) getActivity()).sortOrder = order;
        }
        isLoading = false;
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /** Asks the server for the list in the current order; a load under way is not doubled. */
    public void loadData() {
        if (isLoading || getContext() == null) {
            return;
        }
        isLoading = true;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(requireContext());
        }
        if (getActivity() instanceof CatGridViewActivity) {
            // A category grid: its category and sort order are posted (CategoryRequest kind 0).
            CatGridViewActivity grid = (CatGridViewActivity) getActivity();
            requestQueue.add(new CategoryRequest(grid, LIST_URL, response -> {
                onResponse(response);
                grid.onGridLoaded();
            }, error -> {
                onErrorResponse(error);
                grid.onGridLoaded();
            }));
            return;
        }
        boolean topList = sortOrder.contains("todays") || sortOrder.contains("weekly") || sortOrder.contains("monthly");
        requestQueue.add(new CategoryRequest(this, Request.Method.POST, topList ? String.format(TOP_LIST_URL, sortOrder) : LIST_URL, this, this));
    }

    /** The list did not load: the spinner stops; pull-to-refresh tries again. */
    @Override
    public void onErrorResponse(VolleyError error) {
        isLoading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Fills the grid from a JSON array of {i, c, a}; entries without "i" are skipped. */
    @Override
    public void onResponse(String response) {
        isLoading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ArrayList<ImageItem> parsed = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null && item.has("i")) {
                    parsed.add(new ImageItem(item.optString("i"), item.optInt("c", 0), item.optInt("a", 0)));
                }
            }
        } catch (Exception e) {
            return;
        }
        items.clear();
        items.addAll(parsed);
        if (adapter != null) {
            adapter.replaceItems(parsed);
        }
    }
}
