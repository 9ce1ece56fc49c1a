package hd.uhd.wallpapers.best.quality.broadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;

import java.io.File;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import archive.ZipUtils;
import hd.uhd.wallpapers.best.quality.AppTest;
import server.ContentServer;

public class AllDayBroadcastReceiverTest extends AppTest {
    /** The receiver sets the image named by the current hour (its width is 16 + hour px in the server's set). */
    @Test
    public void setsTheHoursImage() {
        Application app = RuntimeEnvironment.getApplication();
        File folder = AllDayBroadcastReceiver.folder(app, 3);
        assertTrue(folder.mkdirs() && ZipUtils.extract(new File(ContentServer.DATA, "alldaywallpapers/zips/3.zip"), folder));
        TimeZone zone = TimeZone.getDefault();
        try {
            // A zone where it is now 07:30.
            long day = 24 * 3600_000L;
            long offset = Math.floorMod(7 * 3600_000L + 1800_000L - System.currentTimeMillis(), day);
            TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "h07"));
            app.sendBroadcast(new Intent(app, AllDayBroadcastReceiver.class).putExtra(AllDayBroadcastReceiver.EXTRA_ID, 3));
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);
            await(() -> shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            assertEquals(16 + 7, shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
