/*
 * Checks the hourly all-day wallpaper alarm. The test moves the default time zone so that the
 * local hour is 7, applies the all-day set from its preview test, waits for the first wallpaper,
 * then fires the scheduled alarm and expects the image for hour 7, which is recognised by its
 * width. The default zone is process-wide, so it is always restored.
 */
package hd.uhd.wallpapers.best.quality.broadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWallpaperManager;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.activities.preview.AllDayWallpaperPreviewActivityTest;

public class AllDayBroadcastReceiverTest extends AppTest {
    /** The hourly alarm that apply arms sets the image named by the current hour (its width is 16 + hour px in the server's set). */
    @Test
    public void alarmSetsTheHoursImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The current default zone is saved so it can be restored in finally.
        TimeZone zone = TimeZone.getDefault();
        try {
            // A zone where it is now 07:xx.
            int offset = Math.floorMod(7 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
            // The Etc zone signs are inverted (Etc/GMT-9 is UTC+9), hence -offset. Example: UTC
            // hour 22 gives floorMod(7 − 22 + 12, 24) − 12 = 9, and 22 + 9 = 31, which is 07
            // local; the offset stays within −12..11.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("Etc/GMT%+d", -offset)));
            AllDayWallpaperPreviewActivityTest.apply(AllDayWallpaperPreviewActivityTest.open());
            ShadowWallpaperManager wallpaperManager = shadowOf(WallpaperManager.getInstance(app));
            // Apply sets a wallpaper first. Waiting for it avoids mistaking that first image for
            // the alarm's.
            await(() -> wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            Bitmap applied = wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM);

            // getNextScheduledAlarm removes the alarm and hands it back, and sending its
            // PendingIntent runs the receiver as the alarm would.
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
            // Reference inequality: waiting for a new bitmap object, not for different pixels.
            await(() -> wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM) != applied);
            // 16 + hour: hour 7 gives a width of 23 px.
            assertEquals(16 + 7, wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
