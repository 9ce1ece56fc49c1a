/*
 * Connects a DrawerLayout to a navigation indicator drawable for MainActivity. The constructor
 * chooses where the indicator lives: with a Toolbar it wraps the toolbar and routes the toolbar's
 * navigation click back to this listener, and without one it uses a Dispatcher over the activity's
 * AppCompatDelegate. Both paths feed the same IndicatorDrawable, built from that indicator's
 * themed context. setPosition then maps a position value onto the drawable's progress and mirrored
 * flags.
 */
package app.ui;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.datepicker.TaggedClickListener;

import app.delegate.Dispatcher;
import drawable.IndicatorDrawable;
import drawer.DrawerCallback;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import toolbar.ToolbarWrapper;

public final class DrawerToggleListener implements DrawerCallback
{
    public final ActionBarDrawerToggle.Delegate drawerIndicator;
    public boolean rotated;
    public final DrawerLayout drawerLayout;
    public final int openResId;
    public final int closeResId;
    public final IndicatorDrawable drawable;

    public DrawerToggleListener(final MainActivity mainActivity, final DrawerLayout drawerLayout, final Toolbar toolbarWrapper) {
        this.rotated = false;
        if (toolbarWrapper != null) {
            drawerIndicator = new ToolbarWrapper(toolbarWrapper);
            toolbarWrapper.setNavigationOnClickListener(new TaggedClickListener(this, 1));
        }
        else {
            final AppCompatDelegate dialogDelegateImpl = mainActivity.getDelegate();
            dialogDelegateImpl.getClass();
            drawerIndicator = new Dispatcher(dialogDelegateImpl, 14);
        }
        this.drawerLayout = drawerLayout;
        this.openResId = R.string.drawer_open;
        this.closeResId = R.string.drawer_close;
        this.drawable = new IndicatorDrawable(this.drawerIndicator.getActionBarThemedContext());
        this.drawerIndicator.getThemeUpIndicator();
    }

    /**
     * Position 1.0 sets mirrored and 0.0 clears it. Values in between, such as 0.5, change only
     * progress, so mirrored keeps whichever endpoint was reached last. Each field triggers a
     * redraw only when its value actually changes.
     */
    public final void setPosition(final float position) {
        final IndicatorDrawable drawable = this.drawable;
        if (position == 1.0F) {
            if (!drawable.mirrored) {
                drawable.mirrored = true;
                drawable.invalidateSelf();
            }
        }
        else if (position == 0.0F && drawable.mirrored) {
            drawable.mirrored = false;
            drawable.invalidateSelf();
        }
        if (drawable.progress != position) {
            drawable.progress = position;
            drawable.invalidateSelf();
        }
    }
}
