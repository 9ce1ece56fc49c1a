// The main screen's random tab (J10): the wallpaper grid in random order; pull-to-refresh (EventDispatcher) reloads it shuffled.
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import wallpaper.app.support.EventDispatcher;

public class RandomFragment extends WallpapersFragment {
    public RandomFragment() {
        order = "random";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(new EventDispatcher(this, 0));
        return view;
    }
}
