/*
 * Runs one of four click behaviours chosen by the action code, casting the untyped target and
 * argument to the types that behaviour needs. Action 0 dismisses a popup and applies the all-day
 * wallpaper on the preview activity. Action 1 flips the subdirectory preference and its switch
 * when folder access exists, and otherwise requests access. Action 2 opens the store subscription
 * page in a viewer. Any other code cancels the all-day alarm, resets the stored all-day id and
 * dismisses the popup.
 */
package app.wallpapers.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.Purchase;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.preview.AllDayWallpaperPreviewActivity;
import hd.uhd.wallpapers.best.quality.activities.settings.AutoWallpaperChangerSettingsActivity;
import hd.uhd.wallpapers.best.quality.activities.settings.SettingsActivity;
import hd.uhd.wallpapers.best.quality.application.AppLoader;
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AllDayBroadcastReceiver;

import dialogs.PopupMenuController;

import image.effects.FileUtils;
import image.effects.PrefKeys;

import fragments.FeedFragment;

import stats.WallpaperStats;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Its concrete type depends on the action, so a target that does not match the action throws
     * ClassCastException on click.
     */
    public final Object target;
    public final Object argument;
    // Selects which click behaviour this listener runs.
    public final int action;

    /**
     * The caller must pair the action with matching target and argument types, for example 2 with
     * a SettingsActivity and an AppLoader.
     */
    public ActionClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0:
                ((PopupMenuController) this.argument).dismiss();
                AllDayWallpaperPreviewActivity allDayWallpaperPreviewActivity = (AllDayWallpaperPreviewActivity) this.target;
                allDayWallpaperPreviewActivity.applyAllDayWallpaper();
                return;
            case 1:
                SwitchCompat switchCompat = (SwitchCompat) this.argument;
                AutoWallpaperChangerSettingsActivity autoWallpaperChangerSettingsActivity = (AutoWallpaperChangerSettingsActivity) this.target;
                // The preference and the switch are written together so they stay in step; an
                // unset key reads as true, so the first tap turns it off.
                if (FileUtils.hasFolderAccess(autoWallpaperChangerSettingsActivity.preferences)) {
                    if (autoWallpaperChangerSettingsActivity.preferences.getBoolean("LIVEWWALLPAPERSUBDIRECTORYTOGGLE", true)) {
                        SharedPreferences.Editor edit = autoWallpaperChangerSettingsActivity.preferences.edit();
                        edit.putBoolean("LIVEWWALLPAPERSUBDIRECTORYTOGGLE", false);
                        edit.apply();
                        switchCompat.setChecked(false);
                    } else {
                        SharedPreferences.Editor editor = autoWallpaperChangerSettingsActivity.preferences.edit();
                        editor.putBoolean("LIVEWWALLPAPERSUBDIRECTORYTOGGLE", true);
                        editor.apply();
                        switchCompat.setChecked(true);
                    }
                    WallpaperStats.refresh();
                    return;
                }
                // Without folder access nothing is stored; the switch is reset to the stored
                // value, undoing the flip the tap already made to it.
                autoWallpaperChangerSettingsActivity.requestFolderAccess();
                switchCompat.setChecked(autoWallpaperChangerSettingsActivity.preferences.getBoolean("LIVEWWALLPAPERSUBDIRECTORYTOGGLE", true));
                return;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Purchase purchase = ((AppLoader) this.argument).purchase;
                // With no purchase the plain subscription page opens; otherwise the first product
                // id and this app's package name are added as query parameters.
                String format = purchase == null ? "https://play.google.com/store/account/subscriptions" : String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", purchase.getProducts().get(0), settingsActivity.getApplicationContext().getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(format));
                settingsActivity.startActivity(intent);
                return;
            default:
                FeedFragment feedFragment = (FeedFragment) this.target;
                AlarmManager alarmManager = (AlarmManager) feedFragment.hostContext.getSystemService(Context.ALARM_SERVICE);
                // An alarm is cancelled only through an equal PendingIntent, so the request code
                // and receiver class must be those used when the alarm was set.
                PendingIntent broadcast = PendingIntent.getBroadcast(feedFragment.hostContext, 5146, new Intent(feedFragment.hostContext, AllDayBroadcastReceiver.class), 201326592);
                if (alarmManager != null && broadcast != null) {
                    alarmManager.cancel(broadcast);
                    broadcast.cancel();
                }
                // Runs even if no alarm could be cancelled, so ALL_DAY_ID is always left at -1.
                feedFragment.hostContext.getSharedPreferences(feedFragment.hostContext.getString(R.string.pref_label), Context.MODE_PRIVATE).edit().putInt(PrefKeys.ALL_DAY_ID, -1).apply();
                ((PopupMenuController) this.argument).dismiss();
                return;
        }
    }
}
