// DrawerLayout.DrawerListener as ActionBarDrawerToggle implements it: the slide drives the indicator through setPosition.
package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public interface DrawerCallback extends DrawerLayout.DrawerListener {
    /** 0 = closed, 1 = open. */
    void setPosition(float position);

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        // Clamps the offset to 0..1, so an overshoot such as 1.02 still gives 1.
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    default void onDrawerOpened(View drawerView) {
        // Opened and closed set the end values exactly, whatever the last slide offset was.
        setPosition(1f);
    }

    @Override
    default void onDrawerClosed(View drawerView) {
        setPosition(0f);
    }

    /**
     * State changes leave the indicator where it is.
     */
    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
