package hd.uhd.wallpapers.best.quality.broadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import server.ContentServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoWallpaperChanger_ReceiverTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.pref_label), Context.MODE_PRIVATE);

    @Test
    public void setsTheServersNextImage() throws IOException {
        prefs.edit().putBoolean("LIVEAUTODOWNLOADWALLPAPER", true).putBoolean("PRIORITISEAUTODOWNLOAD", true).apply();
        ContentServer.REQUESTS.clear();
        app.sendBroadcast(new Intent(app, AutoWallpaperChanger_Receiver.class));
        await(() -> wallpaper() != null && alarms().peekNextScheduledAlarm() != null);

        assertTrue(ContentServer.REQUESTS.contains("backend.example/scripts/v2/get_search_order.php"));
        String image = ContentServer.REQUESTS.stream().filter(r -> r.startsWith("wallpapers.example/images/UHD/")).findFirst().get();
        Bitmap served;
        try (InputStream in = new FileInputStream(new File(ContentServer.DATA, image.substring(image.indexOf('/'))))) {
            served = BitmapFactory.decodeStream(in);
        }
        assertEquals(served.getPixel(0, 0), wallpaper().getPixel(0, 0));
        assertNextChangeArmed();
    }

    @Test
    public void requestErrorSetsAFolderImageAndRearms() throws IOException {
        File folder = new File(app.getFilesDir(), "changer");
        writeImage(new File(folder, "green.png"), Color.GREEN);
        prefs.edit().putBoolean("LIVEAUTODOWNLOADWALLPAPER", true).putBoolean("PRIORITISEAUTODOWNLOAD", true)
                .putStringSet("LIVEWALLPAPERSELECTEDPATHNAMES", Collections.singleton(folder.getAbsolutePath())).apply();
        ContentServer.FAILING_HOSTS.add("backend.example");
        ContentServer.REQUESTS.clear();
        app.sendBroadcast(new Intent(app, AutoWallpaperChanger_Receiver.class));
        await(() -> wallpaper() != null && alarms().peekNextScheduledAlarm() != null);

        assertTrue(ContentServer.REQUESTS.contains("backend.example/scripts/v2/get_search_order.php"));
        assertFalse(ContentServer.REQUESTS.stream().anyMatch(r -> r.contains("/images/UHD/")));
        assertEquals(Color.GREEN, wallpaper().getPixel(0, 0));
        assertNextChangeArmed();
    }

    @After
    public void serverUp() {
        ContentServer.FAILING_HOSTS.remove("backend.example");
    }

    private Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The change is over and the changer's alarm is set again for the next one. */
    private void assertNextChangeArmed() {
        assertFalse(AutoWallpaperChanger_Receiver.isRunning);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AutoWallpaperChanger_Receiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
    }

    private static void writeImage(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
