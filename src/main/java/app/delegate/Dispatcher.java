// Roles picked by kind. Kind 14: AppCompatDelegateImpl.ActionBarDrawableToggleImpl, the drawer-toggle delegate of an activity's AppCompatDelegate (owner).
package app.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;

import android.opengl.GLSurfaceView;

import app.clock.render.ZoomParallaxRenderer;

public final class Dispatcher implements ActionBarDrawerToggle.Delegate, Runnable {
    public final Object owner;
    public final int kind;

    public Dispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Kind 14: the library's own toggle delegate of the owner AppCompatDelegate. */
    private ActionBarDrawerToggle.Delegate toggleDelegate() {
        return ((AppCompatDelegate) owner).getDrawerToggleDelegate();
    }

    @Override
    public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        toggleDelegate().setActionBarUpIndicator(upDrawable, contentDescRes);
    }

    @Override
    public void setActionBarDescription(int contentDescRes) {
        toggleDelegate().setActionBarDescription(contentDescRes);
    }

    @Override
    public Drawable getThemeUpIndicator() {
        return toggleDelegate().getThemeUpIndicator();
    }

    @Override
    public Context getActionBarThemedContext() {
        return toggleDelegate().getActionBarThemedContext();
    }

    @Override
    public boolean isNavigationVisible() {
        return toggleDelegate().isNavigationVisible();
    }

    /** Kind 1: ZoomSensorController's callback after a new tilt reading; the owner ZoomParallaxRenderer redraws. */
    @Override
    public void run() {
        if (kind == 1) {
            GLSurfaceView view = ((ZoomParallaxRenderer) owner).surfaceView;
            if (view != null) {
                view.requestRender();
            }
        }
    }
}
