// The main screen's wallpaper grid tab (J8): a list in a sort order; a tile opens the preview behind the ad gate (EventDispatcher).
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.request.CategoryRequest;
import app.tasks2.MultiTypeHandler;
import app.wallpaper.adapters.WallpaperGridAdapter;
import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import models.ImageItem;
import wallpaper.app.support.EventDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WallpapersFragment extends Fragment {
    /**
     * The wallpaper list script (POST "sort"; in a category grid also "cat", CategoryRequest kind 0).
     * No file of the first commit names it; the server answers a JSON array of {i, c, a} like the
     * search script.
     */
    public static final String LIST_URL = "https://wallpaper-api.example/scripts/v2/get_wallpapers.php";

    public MainActivity mainActivity;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public WallpaperGridAdapter adapter;
    public final ArrayList<ImageItem> items = new ArrayList<>();
    /** The sort order sent as "sort". */
    public String order = "latest";
    public boolean isLoading;
    public RequestQueue requestQueue;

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
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new WallpaperGridAdapter(context, new EventDispatcher(this, 0));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Pull-to-refresh loads the list again (MultiTypeHandler 17).
        swipeRefreshLayout.setOnRefreshListener(new MultiTypeHandler(this, 17));
        if (getActivity() instanceof CatGridViewActivity) {
            ((CatGridViewActivity) getActivity()).gridAdapter = adapter;
            ((CatGridViewActivity) getActivity()).gridView = recyclerView;
        }
        return swipeRefreshLayout;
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
                showResponse(response);
                grid.onGridLoaded();
            }, error -> {
                onLoadError(error);
                grid.onGridLoaded();
            }));
            return;
        }
        final String sort = order;
        StringRequest request = new StringRequest(Request.Method.POST, LIST_URL, this::showResponse, this::onLoadError) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("sort", sort);
                return params;
            }
        };
        requestQueue.add(request);
    }

    /** The list did not load: the spinner stops; pull-to-refresh tries again. */
    public void onLoadError(com.android.volley.VolleyError error) {
        isLoading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Fills the grid from a JSON array of {i, c, a}; entries without "i" are skipped. */
    public void showResponse(String response) {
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
