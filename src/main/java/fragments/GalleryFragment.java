// The main screen's all-day gallery tab: the gallery list from the server (two mirrors), its Room cache, and the error snackbars.
package fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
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
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import app.wallpapers.util.MultiListener;
import app.wallpapers.util.TaggedHolder;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.AllDayWallpaperPreviewActivity;
import models.WallpaperEntry;
import wallpaper.app.support.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment {
    /** The first address of the gallery script; the error listener switches to the other mirror. */
    public static final String GALLERY_URL = "https://www.wallpapers.example/scripts/allday/allday_wallpaper_get_gallery.php";

    public MainActivity mainActivity;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList<WallpaperEntry> items = new ArrayList<>();
    public String url = GALLERY_URL;
    /** Failed loads since the last manual retry. */
    public int retryCount;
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
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // A tile opens the all-day pager of its wallpaper set.
        thumbnailAdapter.onItemClick = position -> startActivity(new Intent(requireContext(), AllDayWallpaperPreviewActivity.class)
                .putExtra(AllDayWallpaperPreviewActivity.EXTRA_ID, items.get(position).id));
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Pull-to-refresh loads the list again in random order (TaggedHolder's refresh role).
        swipeRefreshLayout.setOnRefreshListener(new TaggedHolder(this, 0));
        return swipeRefreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /** Requests the gallery from url in sortKey's order: the answer goes to MultiListener, a failure to EventDispatcher. */
    public void loadData() {
        if (getContext() == null) {
            return;
        }
        isLoading = true;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(requireContext());
        }
        requestQueue.add(new JsonArrayRequest(Request.Method.GET, url + "?sort=" + sortKey, null, new MultiListener(this, 0), new EventDispatcher(this, 0)));
    }

    /** Shows the gallery rows cached in the database instead of the server's answer. */
    public void loadFromDatabase() {
        items.clear();
        items.addAll(mainActivity.galleryViewModel.dao().getGallery());
        isLoading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        showItems();
    }

    /** "latest", or "random" after a pull-to-refresh (TaggedHolder's OnRefreshListener). */
    public String sortKey = "latest";
    /** Whether the cached rows may stand in for an unchanged server list (MultiListener). */
    public boolean useCache = true;
    /** The UI-thread handler MultiListener posts its RefreshRunnable to. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter();

    /** The view the error snackbar is shown on. */
    public View getRootView() {
        return swipeRefreshLayout;
    }

    /** Shows items, the server's list (MultiListener, after it parsed the answer). */
    public void showItems() {
        List<String> urls = new ArrayList<>();
        for (WallpaperEntry entry : items) {
            urls.add("https://content-b.example/alldaywallpapers/thumbs/" + entry.id + "/" + entry.hr + ".jpg");
        }
        if (recyclerView != null && recyclerView.getAdapter() != thumbnailAdapter) {
            recyclerView.setAdapter(thumbnailAdapter);
        }
        thumbnailAdapter.setUrls(urls);
    }
}
