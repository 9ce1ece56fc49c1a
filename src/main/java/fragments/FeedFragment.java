// The main screen's categories tab: the category list from the server (answer TaggedHolder 9, failure MultiListener 14), shown with CoverImageAdapter; the members its listeners use. While an all-day wallpaper is applied it also offers to stop it (ActionClickListener's default role).
package fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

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
import app.wallpapers.util.ActionClickListener;
import app.wallpapers.util.MultiListener;
import app.wallpapers.util.TaggedHolder;
import dialogs.PopupMenuController;
import hd.uhd.wallpapers.best.quality.R;
import image.effects.PrefKeys;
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
    /** The all-day wallpaper's stop control, shown while one is applied (its id is not -1); it opens stopPopup. */
    public Button stopButton;
    /** The stop popup; its button is ActionClickListener's default role (cancels the alarm, stores -1, dismisses). */
    public PopupMenuController stopPopup;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        prefs = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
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
        stopPopup = new PopupMenuController(inflater.inflate(R.layout.popup_all_day_stop, null));
        stopPopup.getContentView().findViewById(R.id.allday_stop_confirm).setOnClickListener(new ActionClickListener(3, this, stopPopup));
        stopPopup.setOnDismissListener(this::showStopControl);
        stopButton = new Button(context);
        stopButton.setText(R.string.all_day_stop);
        stopButton.setOnClickListener(v -> stopPopup.showAtLocation(v, Gravity.CENTER, 0, 0));
        FrameLayout root = new FrameLayout(context);
        root.addView(swipeRefresh);
        root.addView(stopButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return root;
    }

    /** An all-day wallpaper may have been applied or stopped meanwhile. */
    @Override
    public void onResume() {
        super.onResume();
        showStopControl();
    }

    /** Shows the stop control while an all-day wallpaper is applied; once stopped (the popup closes) it goes. */
    public void showStopControl() {
        stopButton.setVisibility(prefs.getInt(PrefKeys.ALL_DAY_ID, -1) != -1 ? View.VISIBLE : View.GONE);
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
