// The main screen's double-wallpaper gallery tab: the list from the server (TaggedHolder 11), cached in Room; pull-to-refresh loads it again.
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
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import app.tasks2.MultiTypeHandler;
import app.wallpapers.util.TaggedHolder;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.DoubleWallpaperActivity;
import models.CachedItem;
import models.WallpaperItem;
import viewmodel.GalleryViewModel;

public class ItemsFragment extends Fragment {
    public static final String GALLERY_URL = "https://www.host-one.example/scripts/double/double_wallpaper_get_gallery.php";
    private static final String THUMB_URL = "https://cdn.example/doublewallpapers/thumbs/";

    public MainActivity host;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /** Shown by the error snackbar. */
    public View errorView;
    public final ThumbnailAdapter adapter = new ThumbnailAdapter();
    /** The server's list (WallpaperItem id and "av" code). */
    public ArrayList<WallpaperItem> items = new ArrayList<>();
    /** "latest", or "random" after a pull-to-refresh; sent as "sort". */
    public String sortKey = "latest";
    public String galleryUrl = GALLERY_URL;
    public int retryCount;
    public boolean loading;
    /** Whether the cached rows may stand in for an unchanged server list. */
    public boolean canLoadMore = true;
    public RequestQueue requestQueue;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            host = (MainActivity) context;
            if (host.galleryViewModel == null) {
                host.galleryViewModel = new ViewModelProvider(host).get(GalleryViewModel.class);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        adapter.onItemClick = this::openPreview;
        swipeRefresh = new SwipeRefreshLayout(context);
        swipeRefresh.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Pull-to-refresh loads the list again in random order (MultiTypeHandler's default refresh role).
        swipeRefresh.setOnRefreshListener(new MultiTypeHandler(this, 18));
        errorView = swipeRefresh;
        return swipeRefresh;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /** Requests the list from galleryUrl in sortKey's order; the answer goes to TaggedHolder 11. */
    public void loadData() {
        if (getContext() == null) {
            return;
        }
        loading = true;
        swipeRefresh.setRefreshing(true);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(requireContext());
        }
        requestQueue.add(new JsonArrayRequest(Request.Method.GET, galleryUrl + "?sort=" + sortKey, null, new TaggedHolder(this, 11), error -> {
            loading = false;
            swipeRefresh.setRefreshing(false);
            if (retryCount++ < 1) {
                galleryUrl = "https://host-one.example/scripts/double/double_wallpaper_get_gallery.php";
                loadData();
            } else if (host != null && host.galleryViewModel.doubleWallpaperCount() > 0) {
                loadMore();
            }
        }));
    }

    /** Shows the server's list. */
    public void refreshList() {
        List<String> urls = new ArrayList<>();
        for (WallpaperItem item : items) {
            urls.add(THUMB_URL + item.id + "_1.jpg");
        }
        adapter.setUrls(urls);
    }

    /** Shows the cached rows instead: the server's list has not changed. */
    public void loadMore() {
        loading = false;
        swipeRefresh.setRefreshing(false);
        items = new ArrayList<>();
        for (CachedItem row : host.galleryViewModel.dao().getCachedItems(CachedItem.LIST_DOUBLE)) {
            items.add(new WallpaperItem(row.id, row.code));
        }
        refreshList();
    }

    /** Opens the double-wallpaper pager at the tapped pair, with the list shown. */
    public void openPreview(int position) {
        String[] ids = new String[items.size()];
        String[] codes = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ids[i] = items.get(i).id;
            codes[i] = items.get(i).code;
        }
        startActivity(new Intent(requireContext(), DoubleWallpaperActivity.class)
                .putExtra(DoubleWallpaperActivity.EXTRA_IDS, ids)
                .putExtra(DoubleWallpaperActivity.EXTRA_CODES, codes)
                .putExtra(DoubleWallpaperActivity.EXTRA_POSITION, position));
    }
}
