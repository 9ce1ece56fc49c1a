// The auto wallpaper changer's schedule: the current interval and the alarm for the next change.
package schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import hd.uhd.wallpapers.best.quality.R;
import time.DateTimeFormats;

public final class ListenerHolder {
    /** The change interval in minutes (0 = on every phone unlock). */
    public static int intervalMinutes;

    private ListenerHolder() {}

    public static void setIntervalMinutes(int minutes) {
        intervalMinutes = minutes;
    }

    /** The change comes every day at TIMEOFTHEDAYHOUR:TIMEOFTHEDAYMINUTE: any mode but "INTERVAL". */
    public static boolean isTimeOfDay(SharedPreferences prefs) {
        return !prefs.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL").equals("INTERVAL");
    }

    /**
     * Sets the alarm for the next change at the stored TOBECHANGEWALLDATENTIME, or at TOBECAHNGEWALLTIMEOFTHEDAY in
     * any mode but "INTERVAL". It fires
     * AutoWallpaperChanger_Receiver; requestCode tells the alarm apart, so a new schedule
     * replaces the old one.
     */
    public static void scheduleChange(Context context, int requestCode) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
        String next = prefs.getString(isTimeOfDay(prefs) ? "TOBECAHNGEWALLTIMEOFTHEDAY" : "TOBECHANGEWALLDATENTIME", null);
        if (next == null) {
            return;
        }
        long at = DateTimeFormats.ISO.parseDateTime(next).getMillis();
        Intent intent = new Intent().setClassName(context, "hd.uhd.wallpapers.best.quality.broadcastReceiver.AutoWallpaperChanger_Receiver");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, Math.max(at, System.currentTimeMillis()), pendingIntent);
        }
    }
}
