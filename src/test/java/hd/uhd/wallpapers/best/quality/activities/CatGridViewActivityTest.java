/*
 * Checks that wallpaper tiles open ImageDisplayActivity. A tile of the main screen's first tab and
 * a tile of a category grid opened from the categories tab each start it with the image list, the
 * tapped position and "ISHOWED" false. The category grid's items, loading view and "more apps"
 * list are checked along the way.
 */
package hd.uhd.wallpapers.best.quality.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;
import fragments.FeedFragmentTest;
import fragments.WallpapersFragment;
import models.ImageItem;
import server.ContentServer;

public class CatGridViewActivityTest extends AppTest {
    /**
     * A tile of the main screen's wallpaper grid opens the preview through EventDispatcher's ad gate (no ad is
     * loaded, so at once); a category's grid (CategoryRequest: cat and sort) does the same, with "more apps" under it.
     */
    @Test
    public void gridsOpenPreview() {
        MainActivity main = launchMain();
        WallpapersFragment wallpapers = MainActivityTest.tab(main, 0);
        await(() -> wallpapers.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Waits until the first tile's small image has been asked of the content host, so the tile
        // has loaded before it is tapped.
        await(() -> ContentServer.REQUESTS.contains("content-b.example/images/small/w101.png"));
        wallpapers.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDisplayActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("w101.png", preview.getStringArrayListExtra("IMAGES").get(0));
        // The default true makes the check fail if the extra is missing.
        assertFalse(preview.getBooleanExtra("ISHOWED", true));

        // The categories tab's first category is category 1, which every item of the grid must
        // carry.
        FeedFragmentTest.openCategories(main).recyclerView.getChildAt(0).performClick();
        CatGridViewActivity grid = next(main, CatGridViewActivity.class);
        await(() -> grid.gridAdapter != null && grid.gridAdapter.getItemCount() == 3
                && grid.findViewById(R.id.grid_container).getVisibility() == View.VISIBLE);
        for (Object item : grid.gridAdapter.items) {
            assertEquals(1, ((ImageItem) item).categoryId);
        }
        // Once the grid shows, its loading view must be gone, not just hidden.
        assertEquals(View.GONE, grid.loadingView.getVisibility());
        // The "more apps" list is filled separately and must end with two rows, its heading shown.
        await(() -> grid.moreAppsList.getAdapter() != null && grid.moreAppsList.getChildCount() == 2);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.more_apps_text).getVisibility());

        await(() -> grid.gridView.findViewHolderForAdapterPosition(1) != null);
        grid.gridView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImageDisplayActivity.class.getName(), next.getComponent().getClassName());
        // The second tile sends position 1, and the list it sends holds w102.png at that index.
        assertEquals(1, next.getIntExtra("POSITION", -1));
        assertEquals("w102.png", next.getStringArrayListExtra("IMAGES").get(1));
        assertFalse(next.getBooleanExtra("ISHOWED", true));
    }
}
