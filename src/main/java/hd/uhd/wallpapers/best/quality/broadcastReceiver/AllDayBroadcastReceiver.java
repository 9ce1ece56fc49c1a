// The all-day wallpaper: each hour sets that hour's image of the applied set, and keeps the hourly alarm (request code 5146).
package hd.uhd.wallpapers.best.quality.broadcastReceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.wallpapers.util.ImageFileFilter;
import hd.uhd.wallpapers.best.quality.R;
import image.effects.PrefKeys;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;

public class AllDayBroadcastReceiver extends BroadcastReceiver {
    /** The id of a newly applied set (int); without it the stored set goes on. */
    public static final String EXTRA_ID = "ALLDAYID";

    /** Where the images of set id are kept: <app dir>/AllDayBroadcastReceiver/<id>/. */
    public static File folder(Context context, int id) {
        return new File(context.getDir(context.getFilesDir().getName(), 0), "AllDayBroadcastReceiver" + File.separator + id);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
        int id = intent.getIntExtra(EXTRA_ID, prefs.getInt(PrefKeys.ALL_DAY_ID, -1));
        if (id == -1) {
            return;
        }
        prefs.edit().putInt(PrefKeys.ALL_DAY_ID, id).apply();
        // The same images the apply path counted (MultiRoleAdapter, ImageFileFilter).
        File[] images = folder(context, id).listFiles(new ImageFileFilter());
        if (images == null || images.length == 0) {
            return;
        }
        // Named by hour ("0.jpg" ... "23.jpg"): numeric order, then the hour picks its image.
        Arrays.sort(images, (a, b) -> Integer.compare(hourOf(a), hourOf(b)));
        Calendar now = Calendar.getInstance();
        File image = images[now.get(Calendar.HOUR_OF_DAY) * images.length / 24];
        final PendingResult result = goAsync();
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try (InputStream in = new FileInputStream(image)) {
                WallpaperManager.getInstance(appContext).setStream(in);
            } catch (IOException e) {
            } finally {
                result.finish();
            }
        }).start();
        scheduleNextHour(context, now);
    }

    private static int hourOf(File file) {
        String name = file.getName();
        int dot = name.indexOf('.');
        try {
            return Integer.parseInt(dot < 0 ? name : name.substring(0, dot));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private static void scheduleNextHour(Context context, Calendar now) {
        Calendar next = (Calendar) now.clone();
        next.add(Calendar.HOUR_OF_DAY, 1);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // The same request code and intent as the cancel of "stop all-day wallpaper".
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 5146, new Intent(context, AllDayBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pendingIntent);
        }
    }
}
