// The main screen's categories tab (J7): the category list from the server (answer TaggedHolder 9, failure MultiListener 14), shown with CoverImageAdapter; the members its listeners use.
package fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import app.wallpaper.adapters.CoverImageAdapter;
import app.wallpapers.util.MultiListener;
import app.wallpapers.util.TaggedHolder;
import hd.uhd.wallpapers.best.quality.R;
import models.CategoryItem;

public class FeedFragment extends Fragment {
    /** The context the fragment is attached to. */
    public Context hostContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    public static final String CATEGORIES_URL = "https://wallpapers.example/scripts/v2/get_categories.php";

    /** The parsed categories; TaggedHolder 9 adds to it. */
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    /** The categories script in use; the listeners move it to the next mirror. */
    public String baseUrl = CATEGORIES_URL;
    public int retryCount;
    public boolean loading;
    public SharedPreferences prefs;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public CoverImageAdapter adapter;
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        prefs = context.getSharedPreferences(context.getString(R.string.pref_label), 0);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefresh = new SwipeRefreshLayout(context);
        swipeRefresh.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefresh.setOnRefreshListener(() -> {
            loading = false;
            retryCount = 0;
            baseUrl = CATEGORIES_URL;
            loadCategories();
        });
        return swipeRefresh;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCategories();
    }

    /** Requests the categories from baseUrl (again on an empty answer or a failure, from the next mirror). */
    public void loadCategories() {
        if (getContext() == null) {
            return;
        }
        loading = true;
        swipeRefresh.setRefreshing(true);
        categories.clear();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(requireContext());
        }
        requestQueue.add(new JsonArrayRequest(Request.Method.GET, baseUrl, null, new TaggedHolder(this, 9), new MultiListener(this, 14)));
    }
}
