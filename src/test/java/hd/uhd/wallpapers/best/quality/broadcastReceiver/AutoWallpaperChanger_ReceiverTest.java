/*
 * Tests the auto wallpaper changer receiver by arming it through the drawer's auto changer
 * settings with auto-download on and preferred, then sending the scheduled alarm. Helpers read the
 * system wallpaper and alarms from Robolectric shadows. Each test clears ContentServer.REQUESTS
 * before sending, so only the change's own requests are checked. The tests cover a server image,
 * falling back to a picked folder when the backend fails, and a daily time-of-day alarm under a
 * fixed Joda clock. The @After undoes the failing host and the fixed clock.
 */
package hd.uhd.wallpapers.best.quality.broadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.MainActivityTest;
import hd.uhd.wallpapers.best.quality.activities.settings.AutoWallpaperChangerSettingsActivity;
import hd.uhd.wallpapers.best.quality.activities.settings.AutoWallpaperChangerSettingsActivityTest;
import hd.uhd.wallpapers.best.quality.service.LiveWallpaperServiceTest;
import server.ContentServer;

/**
 * Native graphics gives decoded bitmaps real pixels, so colours can be compared.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoWallpaperChanger_ReceiverTest extends AppTest {
    /**
     * The application context, used to reach the wallpaper and alarm services through their
     * shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * From the drawer's auto changer settings: auto-download on and preferred, then every 15 minutes, which arms the
     * changer's alarm; returns that alarm, taken off the schedule so that the next one shows.
     */
    private ShadowAlarmManager.ScheduledAlarm armFromSettings(boolean pickFolder) {
        // The interval row opens the list dialog.
        openWithAutoDownload(pickFolder).findViewById(R.id.interval_row).performClick();
        // Position 1 is the every-15-minutes choice, which schedules the changer's alarm.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.settings_list)).performItemClick(1);
        // get, not peek: the alarm is removed, so a later peek finds only the one the receiver
        // sets again.
        return alarms().getNextScheduledAlarm();
    }

    private AutoWallpaperChangerSettingsActivity openWithAutoDownload(boolean pickFolder) {
        AutoWallpaperChangerSettingsActivity settings =
                MainActivityTest.fromDrawer(launchMain(), R.id.nav_auto_changer, AutoWallpaperChangerSettingsActivity.class);
        // A picked folder gives the receiver a local source to use when the server fails.
        if (pickFolder) {
            AutoWallpaperChangerSettingsActivityTest.addFolder(settings, "Mine");
        }
        // Both switches are clicked in turn: auto-download on, then downloads preferred.
        settings.findViewById(R.id.auto_download_switch).performClick();
        settings.findViewById(R.id.prioritise_download_switch).performClick();
        return settings;
    }

    @Test
    public void setsTheServersNextImage() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = armFromSettings(false);
        // Drops the requests made while launching and setting up, so the checks below see only the
        // change's own requests.
        ContentServer.REQUESTS.clear();
        alarm.operation.send();
        // Waits for both the new wallpaper and the next alarm, so the change has finished.
        await(() -> wallpaper() != null && alarms().peekNextScheduledAlarm() != null);

        // The change first asks the backend for the search order.
        assertTrue(ContentServer.REQUESTS.contains("backend.example/scripts/v2/get_search_order.php"));
        // The first UHD image request names the image that should have been set.
        String image = ContentServer.REQUESTS.stream().filter(r -> r.startsWith("wallpapers.example/images/UHD/")).findFirst().get();
        Bitmap served;
        // Cutting at the first '/' drops the host: "wallpapers.example/images/UHD/x.png" becomes
        // "/images/UHD/x.png", which File resolves under DATA.
        try (InputStream in = new FileInputStream(new File(ContentServer.DATA, image.substring(image.indexOf('/'))))) {
            served = BitmapFactory.decodeStream(in);
        }
        // Pixel (0, 0) of the served file and of the wallpaper must match.
        assertEquals(served.getPixel(0, 0), wallpaper().getPixel(0, 0));
        assertNextChangeArmed();
    }

    @Test
    public void requestErrorSetsAFolderImageAndRearms() throws Exception {
        // With the Mine folder picked, so a local source exists.
        ShadowAlarmManager.ScheduledAlarm alarm = armFromSettings(true);
        // The user's own picture in the folder picked.
        LiveWallpaperServiceTest.writeImage(new File(Environment.getExternalStorageDirectory(), "Pictures/Mine/green.png"), Color.GREEN);
        // The backend now fails every request, while the image host still works.
        ContentServer.FAILING_HOSTS.add("backend.example");
        ContentServer.REQUESTS.clear();
        alarm.operation.send();
        await(() -> wallpaper() != null && alarms().peekNextScheduledAlarm() != null);

        // The search-order request is still attempted and logged, even though it fails.
        assertTrue(ContentServer.REQUESTS.contains("backend.example/scripts/v2/get_search_order.php"));
        // No server image was fetched after the backend error.
        assertFalse(ContentServer.REQUESTS.stream().anyMatch(r -> r.contains("/images/UHD/")));
        // The green pixel shows the fallback used the folder image.
        assertEquals(Color.GREEN, wallpaper().getPixel(0, 0));
        assertNextChangeArmed();
    }

    @Test
    public void timeOfDayChangesAtThePickedTimeEachDay() throws Exception {
        // No folder picked; only the server source is available.
        AutoWallpaperChangerSettingsActivity settings = openWithAutoDownload(false);
        settings.findViewById(R.id.interval_row).performClick();
        // Position 0 is time of day, which opens a time picker instead of scheduling at once.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.settings_list)).performItemClick(0); // Time of Day
        // Idling lets the picker dialog be shown so it becomes the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picks 07:45 before confirming with the positive button.
        picker.updateTime(7, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Expected first trigger: today at 07:45, or tomorrow if that time has already passed.
        // Example: at 09:00 it is 07:45 the next day.
        DateTime at = new DateTime().withTime(7, 45, 0, 0);
        if (!at.isAfterNow()) {
            at = at.plusDays(1);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The alarm fires at that exact millisecond, in the default time zone.
        assertEquals(at.getMillis(), alarm.triggerAtTime);

        // 07:45 comes: the wallpaper changes and the alarm is set for 07:45 the next day.
        DateTimeUtils.setCurrentMillisFixed(at.getMillis());
        // The Joda clock is fixed at the trigger moment, so the receiver computes the next run
        // from 07:45 itself.
        alarm.operation.send();
        await(() -> wallpaper() != null && alarms().peekNextScheduledAlarm() != null);
        // The next alarm is exactly one day later, at 07:45 again.
        assertEquals(at.plusDays(1).getMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);
    }

    /**
     * Undoes the backend failure and returns Joda to the system clock, since both are
     * process-wide.
     */
    @After
    public void serverUp() {
        ContentServer.FAILING_HOSTS.remove("backend.example");
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Returns the current home-screen wallpaper, or null while none has been set.
     */
    private Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /**
     * Robolectric's shadow of the alarm service, used to peek at or take scheduled alarms.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The change is over and the changer's alarm is set again for the next one. */
    private void assertNextChangeArmed() {
        // isRunning being false means the change has fully ended.
        assertFalse(AutoWallpaperChanger_Receiver.isRunning);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The alarm set again targets the changer receiver.
        assertEquals(AutoWallpaperChanger_Receiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The new trigger lies in the future, so it is the next change and not the one just run.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
    }
}
