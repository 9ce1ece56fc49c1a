package hd.uhd.wallpapers.best.quality.activities.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.wallpaper.adapters.WallpaperHolder;
import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import server.ContentServer;

public class DoubleWallpaperActivityTest extends AppTest {
    /** J14: the page opened shows the lock image, then loads the home image and slides the lock layer off it. */
    @Test
    public void pageLoadsPairAndSlides() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubleWallpaperActivity.class)
                .putExtra(DoubleWallpaperActivity.EXTRA_IDS, new String[] {"101", "102"})
                .putExtra(DoubleWallpaperActivity.EXTRA_CODES, new String[] {"0", "1"})
                .putExtra(DoubleWallpaperActivity.EXTRA_POSITION, 1);
        DoubleWallpaperActivity activity = Robolectric.buildActivity(DoubleWallpaperActivity.class, intent).setup().get();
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
}
