// Arms the all-day wallpaper's hourly alarm: request code 5146 to AllDayBroadcastReceiver, which sets the hour's
// image of the set and arms the next hour.
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import hd.uhd.wallpapers.best.quality.broadcastReceiver.AllDayBroadcastReceiver;
import model.ImageFile;

import java.util.ArrayList;
import java.util.Calendar;

public final class AllDayScheduler {
    /** The one request code of the all-day alarm (also the one "stop" cancels). */
    public static final int REQUEST_CODE = 5146;

    public final Context context;

    public AllDayScheduler(Context context) {
        this.context = context;
    }

    /**
     * Arms the alarm for set id at the next full hour. Only files named by an hour count, the same
     * as the receiver picks from; without any, nothing is armed.
     */
    public void schedule(ArrayList<ImageFile> images, int id) {
        boolean any = false;
        for (ImageFile image : images) {
            if (image.hour >= 0 && image.hour < 24 && isImage(image.path)) {
                any = true;
                break;
            }
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (!any || alarmManager == null) {
            return;
        }
        Calendar next = Calendar.getInstance();
        next.add(Calendar.HOUR_OF_DAY, 1);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(context, AllDayBroadcastReceiver.class).putExtra(AllDayBroadcastReceiver.EXTRA_ID, id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pendingIntent);
    }

    private static boolean isImage(String path) {
        String name = path.toLowerCase(java.util.Locale.ENGLISH);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp");
    }
}
