// The main screen's 3D-clock gallery tab: the list from the server (answer MultiTypeHandler, failure TaggedHolder), cached in Room, shown from the cache when the server fails.
package fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import app.tasks2.MultiTypeHandler;
import app.wallpapers.util.TaggedHolder;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivity;
import models.CachedItem;
import models.WallpaperItem;
import viewmodel.GalleryViewModel;

public class GridFragment extends Fragment {
    public static final String GALLERY_URL = "https://www.content-server.example/scripts/c_3d/walls_get_gallery.php";
    private static final String THUMB_URL = "https://content-server.example/c_3d/thumbs/";
    /** The listeners' kind: any but MultiTypeHandler's 10 (the auto changer) and TaggedHolder's 4. */
    private static final int LISTENER_KIND = 20;

    public MainActivity hostActivity;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /** Shown by the error snackbar. */
    public View rootView;
    public final ThumbnailAdapter adapter = new ThumbnailAdapter();
    public ArrayList<WallpaperItem> items = new ArrayList<>();
    /** "latest", or "random" after a pull-to-refresh; sent as "sort". */
    public String sortType = "latest";
    public String dataUrl = GALLERY_URL;
    public int retryCount;
    public boolean isLoading;
    /** Whether the cached rows may stand in for an unchanged server list. */
    public boolean canLoadMore = true;
    public RequestQueue requestQueue;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            hostActivity = (MainActivity) context;
            if (hostActivity.galleryViewModel == null) {
                hostActivity.galleryViewModel = new ViewModelProvider(hostActivity).get(GalleryViewModel.class);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        // A tile opens the 3D-clock preview of its theme.
        adapter.onItemClick = position -> startActivity(new Intent(requireContext(), Clock3DPreviewActivity.class)
                .putExtra(Clock3DPreviewActivity.EXTRA_THEME, items.get(position).id));
        swipeRefresh = new SwipeRefreshLayout(context);
        swipeRefresh.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Pull-to-refresh loads the list again in random order (MultiTypeHandler 19).
        swipeRefresh.setOnRefreshListener(new MultiTypeHandler(this, 19));
        rootView = swipeRefresh;
        return swipeRefresh;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /** Requests the list from dataUrl in sortType's order (again from the next mirror after a failure). */
    public void loadData() {
        if (getContext() == null) {
            return;
        }
        isLoading = true;
        swipeRefresh.setRefreshing(true);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(requireContext());
        }
        requestQueue.add(new JsonArrayRequest(Request.Method.GET, dataUrl + "?sort=" + sortType, null,
                (Response.Listener) new MultiTypeHandler(this, LISTENER_KIND), new TaggedHolder(this, LISTENER_KIND)));
    }

    /** Shows the server's list. */
    public void showItems() {
        List<String> urls = new ArrayList<>();
        for (WallpaperItem item : items) {
            urls.add(THUMB_URL + item.id + ".jpg");
        }
        adapter.setUrls(urls);
    }

    /** Shows the cached rows instead (the list is unchanged, or the server failed). */
    public void loadMore() {
        isLoading = false;
        swipeRefresh.setRefreshing(false);
        items = new ArrayList<>();
        for (CachedItem row : hostActivity.galleryViewModel.dao().getCachedItems(CachedItem.LIST_CLOCK)) {
            items.add(new WallpaperItem(row.id, row.code));
        }
        showItems();
    }
}
