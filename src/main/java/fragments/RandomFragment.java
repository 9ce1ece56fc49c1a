// The main screen's random tab: the wallpaper grid in random order; pull-to-refresh (EventDispatcher) reloads it shuffled.
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import hd.uhd.wallpapers.best.quality.R;
import wallpaper.app.support.EventDispatcher;

public class RandomFragment extends WallpapersFragment {
    public RandomFragment() {
        sortOrder = "random";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(new EventDispatcher(this, 0));
        // Its order is always random: no sort choice.
        view.findViewById(R.id.sort_bar).setVisibility(View.GONE);
        return view;
    }
}
