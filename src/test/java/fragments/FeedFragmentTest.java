/*
 * Tests the categories tab end to end: the rows come from the server, the categories are cached in
 * Room, and tapping a row opens the category grid. A second test makes the first host answer with
 * an empty list and checks that the request moves to the next mirror. Both tests use
 * openCategories, which waits until the list has three rows. The second test swaps a script in the
 * shared static ContentServer.SCRIPTS and puts the original back afterwards.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.function.BiFunction;

import org.junit.Test;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivityTest;
import server.ContentServer;

public class FeedFragmentTest extends AppTest {
    /** The categories tab, its rows listed. */
    public static FeedFragment openCategories(MainActivity main) {
        // Tab 1 is the categories tab.
        FeedFragment feed = MainActivityTest.tab(main, 1);
        // The assertions below index rows 0 to 2, so the wait needs all three rows to be laid out,
        // not only the adapter to be set.
        await(() -> feed.adapter != null && feed.recyclerView.getChildCount() == 3);
        return feed;
    }

    /** The categories tab lists the server's categories (TaggedHolder 9), MainFragment caches them in Room (TaggedHolder 12), a row opens its grid. */
    @Test
    public void categoriesListCacheAndOpen() {
        MainActivity main = launchMain();
        FeedFragment feed = openCategories(main);
        assertEquals("Nature", ((TextView) feed.recyclerView.getChildAt(0).findViewById(R.id.cat_title)).getText().toString());
        assertEquals(View.VISIBLE, feed.recyclerView.getChildAt(2).findViewById(R.id.cat_badge).getVisibility());
        // The Room write happens apart from the list display, so the title of category 2 is polled
        // until it reads "City".
        await(() -> "City".equals(main.galleryViewModel.dao().getCategoryTitle(2)));

        // Row 1 is category 2, "City", which the intent extras below confirm.
        feed.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CatGridViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("CAT"));
        assertEquals("City", next.getStringExtra("TITLE"));
    }

    /** An empty answer from the first address moves the categories request to the next mirror. */
    @Test
    public void emptyAnswerMovesToNextMirror() {
        BiFunction<String, Map<String, String>, String> script = ContentServer.SCRIPTS.get("get_categories.php");
        // Only requests to wallpapers.example get "[]". Every other host is passed on to the saved
        // script, so the next mirror, host-one.example, answers normally.
        ContentServer.SCRIPTS.put("get_categories.php", (host, fields) -> host.equals("wallpapers.example") ? "[]" : script.apply(host, fields));
        try {
            MainActivity main = launchMain();
            FeedFragment feed = openCategories(main);
            assertEquals("https://host-one.example/scripts/v2/get_categories.php", feed.baseUrl);
            assertTrue(ContentServer.REQUESTS.contains("host-one.example/scripts/v2/get_categories.php"));
        } finally {
            // Restoring the script in finally keeps the shared server map intact for later tests,
            // even when an assertion fails.
            ContentServer.SCRIPTS.put("get_categories.php", script);
        }
    }
}
