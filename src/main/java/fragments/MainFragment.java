// Keeps the category cache of the gallery database in step with the server: on creation it requests the categories (answer TaggedHolder 12, failure MultiListener 15) and stores them. It has no view.
package fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import app.wallpapers.util.MultiListener;
import app.wallpapers.util.TaggedHolder;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import viewmodel.GalleryViewModel;

public class MainFragment extends Fragment {
    public static final String CATEGORIES_URL = "https://wallpapers.example/scripts/v2/get_categories.php";

    /** The categories script in use; the listeners move it to the next mirror. */
    public String errorUrl = CATEGORIES_URL;
    public int retryCount;
    public GalleryViewModel viewModel;
    public RequestQueue requestQueue;
    /** The hosting main screen, cached by app.tasks2.DispatchTask 26 while the fragment is shown. */
    public MainActivity mainActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(GalleryViewModel.class);
        if (requireActivity() instanceof MainActivity && ((MainActivity) requireActivity()).galleryViewModel == null) {
            ((MainActivity) requireActivity()).galleryViewModel = viewModel;
        }
        loadCategories();
    }

    /** Requests the categories from errorUrl. */
    public void loadCategories() {
        if (getContext() == null) {
            return;
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(requireContext());
        }
        requestQueue.add(new JsonArrayRequest(Request.Method.GET, errorUrl, null, new TaggedHolder(this, 12), new MultiListener(this, 15)));
    }
}
