// View.OnClickListener roles, picked by kind. Kind 1: ActionBarDrawerToggle's toolbar navigation click (toggles the drawer); kind 5: the splash screen's Continue.
package com.google.android.material.datepicker;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.DrawerToggleListener;

import hd.uhd.wallpapers.best.quality.activities.SplashScreen;

public final class TaggedClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public TaggedClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                DrawerLayout drawerLayout = ((DrawerToggleListener) owner).drawerLayout;
                int lockMode = drawerLayout.getDrawerLockMode(GravityCompat.START);
                if (drawerLayout.isDrawerVisible(GravityCompat.START)
                        && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                return;
            }
            case 5: {
                // The splash screen's Continue: the terms are accepted, and the start goes on to
                // MainActivity.
                SplashScreen splash = (SplashScreen) owner;
                splash.prefs.edit().putBoolean("TERMSNPRIVACYACCEPTED", true).apply();
                splash.showTermsOrContinue();
                return;
            }
            default:
                return;
        }
    }
}
