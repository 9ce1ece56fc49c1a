/*
 * Covers the hourly all-day wallpaper set from its preview to its alarm. open() walks from a fresh
 * main screen to the first tile of the ALL DAY tab and returns the preview that opens. apply()
 * clicks Apply and confirm and leaves the progress dialog showing while the download runs. Both
 * are public static so other test classes can reuse them. The tests share app state: the
 * SharedPreferences named by pref_label, which hold PrefKeys.ALL_DAY_ID, the shadow AlarmManager,
 * and ContentServer's static REQUESTS log and FAILING_HOSTS set.
 */
package hd.uhd.wallpapers.best.quality.activities.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.wallpaper.adapters.CardHolder;
import fragments.FeedFragment;
import fragments.GalleryFragment;
import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivityTest;
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AllDayBroadcastReceiver;
import image.effects.PrefKeys;
import server.ContentServer;

public class AllDayWallpaperPreviewActivityTest extends AppTest {
    /** From the launcher: the ALL DAY tab, then the tile of its one set (id 3). */
    public static AllDayWallpaperPreviewActivity open() {
        // Each call launches a new MainActivity, so the returned preview is independent of any
        // earlier screen.
        MainActivity main = launchMain();
        GalleryFragment allDay = MainActivityTest.tab(main, 4);
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out that
        // position, so the click has to wait for it.
        await(() -> allDay.recyclerView.findViewHolderForAdapterPosition(0) != null);
        allDay.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(main, AllDayWallpaperPreviewActivity.class);
    }

    /**
     * Returns as soon as the confirm is clicked, with the download still running; callers await
     * its outcome themselves.
     */
    public static void apply(AllDayWallpaperPreviewActivity activity) {
        activity.findViewById(R.id.allday_apply_button).performClick();
        assertTrue(activity.applyPopup.isShowing());
        activity.applyPopup.getContentView().findViewById(R.id.allday_apply_confirm).performClick();
        assertFalse(activity.applyPopup.isShowing());
        assertTrue(activity.progressDialog.isShowing());
    }

    /** 24 hourly pages, each with its hour, the lock for a free user and its thumbnail from the server. */
    @Test
    public void hourlyPages() {
        AllDayWallpaperPreviewActivity activity = open();
        ViewPager2 pager = activity.findViewById(R.id.allday_pager);
        // ViewPager2 hosts its pages in an internal RecyclerView as child 0, and that is the only
        // way to reach each page's view holder.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(24, activity.adapter.getItemCount());
        // Passing false jumps straight to page 13 without smooth scrolling, so that page is bound
        // directly.
        pager.setCurrentItem(13, false);
        // A non-null drawable on the holder's image shows that the thumbnail has loaded, not just
        // that the page is bound.
        await(() -> pages.findViewHolderForAdapterPosition(13) != null
                && ((CardHolder) pages.findViewHolderForAdapterPosition(13)).image.getDrawable() != null);
        CardHolder page = (CardHolder) pages.findViewHolderForAdapterPosition(13);
        assertEquals(13, activity.adapter.pageIndex);
        // Page 13 shows the hour in 24-hour form, so index 13 reads "13:00".
        assertEquals("13:00", page.timeText.getText().toString());
        assertEquals(View.VISIBLE, page.lockIcon.getVisibility());
        await(() -> page.loadingView.getVisibility() == View.GONE);
        // The thumbnail path holds the set id and then the hour: set 3, page 13.
        assertTrue(ContentServer.REQUESTS.contains("content-b.example/alldaywallpapers/thumbs/3/13.jpg"));
    }

    /**
     * Apply downloads and unpacks the set, the receiver sets the hour's image and arms the alarm; the main
     * screen's categories tab then offers to stop it, and stop disarms it for good (a later launch arms none).
     */
    @Test
    public void applyThenStop() {
        Application app = RuntimeEnvironment.getApplication();
        AllDayWallpaperPreviewActivity activity = open();
        apply(activity);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);
        // The system wallpaper bitmap is set at the end of the chain (download, unpack, receiver),
        // so waiting for it covers all three steps.
        await(() -> shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        assertTrue(ContentServer.REQUESTS.contains("content-b.example/alldaywallpapers/zips/3.zip"));
        assertTrue(activity.progressBar.getMax() > 0 && activity.progressBar.getProgress() == activity.progressBar.getMax());
        assertFalse(activity.progressText.getText().toString().isEmpty());
        assertFalse(activity.progressDialog.isShowing());
        // The unpacked folder named after the set id is gone from the download directory once its
        // contents move on.
        assertFalse(new File(activity.downloadDir, "3").exists());
        // 24 entries, one image per hour, land in the receiver's folder for set 3.
        assertEquals(24, AllDayBroadcastReceiver.folder(app, 3).list().length);
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.pref_label), Context.MODE_PRIVATE);
        assertEquals(3, prefs.getInt(PrefKeys.ALL_DAY_ID, -1));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The armed alarm's PendingIntent targets the receiver, which is what changes the image
        // each hour.
        assertEquals(AllDayBroadcastReceiver.class.getName(),
                shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
        // After Apply, the newest dialog is a bottom sheet; it has to be dismissed before the test
        // moves to the main screen.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.dialog_dismiss_button).performClick();
        assertFalse(sheet.isShowing());

        // Stop: the categories tab's control opens the popup whose button is ActionClickListener's default role.
        FeedFragment feed = MainActivityTest.tab(launchMain(), 1);
        assertEquals(View.VISIBLE, feed.stopButton.getVisibility());
        feed.stopButton.performClick();
        assertTrue(feed.stopPopup.isShowing());
        feed.stopPopup.getContentView().findViewById(R.id.allday_stop_confirm).performClick();
        assertFalse(feed.stopPopup.isShowing());
        assertEquals(View.GONE, feed.stopButton.getVisibility());
        assertNull(alarms.getNextScheduledAlarm());
        // The default here is 3, so the check passes only if stopping explicitly stored -1; a
        // removed key would read back as 3.
        assertEquals(-1, prefs.getInt(PrefKeys.ALL_DAY_ID, 3));
        // A later launch still shows no stop button and arms no alarm, so stopping lasts beyond
        // this screen.
        assertEquals(View.GONE, ((FeedFragment) MainActivityTest.tab(launchMain(), 1)).stopButton.getVisibility());
        assertNull(alarms.getNextScheduledAlarm());
    }

    /** A failed zip download leaves no file behind and says so in a snackbar. */
    @Test
    public void failedDownloadCleansUp() {
        ContentServer.FAILING_HOSTS.add("content-b.example");
        try {
            AllDayWallpaperPreviewActivity activity = open();
            apply(activity);
            // The snackbar is checked only after the progress dialog closes, so the failure path
            // has run to its end.
            await(() -> !activity.progressDialog.isShowing());
            await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
            assertEquals("Something went wrong. Please try again.",
                    ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
            // The download directory is empty, so any partial zip was deleted.
            assertEquals(0, activity.downloadDir.list().length);
            assertFalse(AllDayBroadcastReceiver.folder(activity, 3).exists());
            // The set id is never stored on failure, so ALL_DAY_ID keeps its -1 default.
            assertEquals(-1, activity.getSharedPreferences(activity.getString(R.string.pref_label), Context.MODE_PRIVATE)
                    .getInt(PrefKeys.ALL_DAY_ID, -1));
        } finally {
            ContentServer.FAILING_HOSTS.remove("content-b.example");
        }
    }
}
