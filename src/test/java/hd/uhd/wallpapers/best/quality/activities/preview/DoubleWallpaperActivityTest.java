package hd.uhd.wallpapers.best.quality.activities.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.wallpaper.adapters.WallpaperHolder;
import fragments.ItemsFragment;
import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.InAppProActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivityTest;
import server.ContentServer;

public class DoubleWallpaperActivityTest extends AppTest {
    /** The page opened shows the lock image, then loads the home image and slides the lock layer off it. */
    @Test
    public void pageLoadsPairAndSlides() {
        DoubleWallpaperActivity activity = openPair(1);
        ViewPager2 pager = activity.findViewById(R.id.double_wallpaper_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The slide (1.5 s after the home image is in, 0.6 s long) ends with the lock layer lifted 800 px.
        await(() -> pages.findViewHolderForAdapterPosition(1) != null
                && ((WallpaperHolder) pages.findViewHolderForAdapterPosition(1)).thumbnail.getTranslationY() == -800f);
        WallpaperHolder page = (WallpaperHolder) pages.findViewHolderForAdapterPosition(1);
        assertTrue(page.primaryImage.getDrawable() != null && page.secondaryImage.getDrawable() != null);
        assertEquals(View.GONE, page.progressBar.getVisibility());
        // Wallpaper 102 has a lock code: its badge shows for a free user.
        assertEquals(View.VISIBLE, page.badge.getVisibility());
        assertTrue(ContentServer.REQUESTS.contains("cdn.example/doublewallpapers/thumbs/102_1.jpg"));
        assertTrue(ContentServer.REQUESTS.contains("cdn.example/doublewallpapers/thumbs/102_2.jpg"));
    }

    @After
    public void serverWorks() {
        ContentServer.FAILING_HOSTS.remove("cdn.example");
    }

    /** From the launcher: the DOUBLE tab, then the tile of this pair (101 free, 102 locked). */
    private static DoubleWallpaperActivity openPair(int position) {
        MainActivity main = launchMain();
        ItemsFragment doubles = MainActivityTest.tab(main, 3);
        await(() -> doubles.recyclerView.findViewHolderForAdapterPosition(position) != null);
        doubles.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(main, DoubleWallpaperActivity.class);
    }

    private static Bitmap wallpaper(int which) {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(which);
    }

    /** The served lock (64x96) and home (72x108) images differ in size: the one set has the served file's. */
    private static void assertServed(String path, Bitmap set) throws IOException {
        Bitmap served;
        try (InputStream in = new FileInputStream(new File(ContentServer.DATA, path))) {
            served = BitmapFactory.decodeStream(in);
        }
        assertEquals(served.getWidth() + "x" + served.getHeight(), set.getWidth() + "x" + set.getHeight());
    }

    /** Apply on pair 101: with progress, its lock image goes to the lock screen and its home image to the home screen. */
    @Test
    public void appliesLockAndHomeImages() throws IOException {
        DoubleWallpaperActivity activity = openPair(0);
        activity.applyButton.performClick();
        assertEquals(View.VISIBLE, activity.applyProgress.getVisibility());
        await(() -> "Wallpaper Applied!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.applyProgress.getVisibility());
        assertServed("doublewallpapers/101_1.jpg", wallpaper(WallpaperManager.FLAG_LOCK));
        assertServed("doublewallpapers/101_2.jpg", wallpaper(WallpaperManager.FLAG_SYSTEM));
    }

    /** A failed download sets nothing and says so. */
    @Test
    public void failedDownloadSetsNothing() {
        DoubleWallpaperActivity activity = openPair(0);
        ContentServer.FAILING_HOSTS.add("cdn.example");
        activity.applyButton.performClick();
        await(() -> "Download failed! Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
    }

    /** A locked pair is not applied for a user who has not paid: the Pro screen opens instead. */
    @Test
    public void lockedPairNeedsPro() {
        DoubleWallpaperActivity activity = openPair(1);
        activity.applyButton.performClick();
        next(activity, InAppProActivity.class);
        assertFalse(ContentServer.REQUESTS.contains("cdn.example/doublewallpapers/102_1.jpg"));
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
    }
}
