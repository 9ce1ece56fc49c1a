/*
 * Runs the search flow through Robolectric with the AppTest helpers launchMain, next and await. A
 * query typed into the main screen's search bar starts a SearchActivity. The test polls that
 * activity's adapter until the asynchronous results arrive, then checks their order by image name.
 * The failure test adds a host to the static ContentServer.FAILING_HOSTS and removes it in
 * finally, so tests that run later still get answers.
 */
package hd.uhd.wallpapers.best.quality.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivityTest;
import models.ImageItem;
import server.ContentServer;

public class SearchActivityTest extends AppTest {
    /**
     * Sets the text before sending IME_ACTION_SEARCH, so the editor-action handler reads the new
     * query, just as when the keyboard's search key is pressed.
     */
    private static void submit(EditText input, String text) {
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The adapter's items are read as plain objects, so this cast throws if the position holds
     * anything other than an ImageItem.
     */
    private static String name(SearchActivity search, int position) {
        return ((ImageItem) search.adapter.items.get(position)).imageName;
    }

    /**
     * The main screen's search action opens its search bar; an empty query starts nothing; a query opens
     * SearchActivity, whose text search (ServerRequest 0) fills the grid, premium first (MultiRoleAdapter). Back
     * closes the bar before it leaves the screen. "find similar" searches by image.
     */
    @Test
    public void searchAndFindSimilar() {
        MainActivity main = launchMain();
        main.findViewById(R.id.search_action).performClick();
        assertTrue(main.searchView.isOpen());
        // A query of only a space counts as empty: no activity is queued, so
        // peekNextStartedActivity returns null.
        submit(main.searchView.input, " ");
        assertNull(shadowOf(main).peekNextStartedActivity());
        submit(main.searchView.input, "city");
        SearchActivity search = next(main, SearchActivity.class);
        // Results come back asynchronously, so checking positions before the count reaches 2 would
        // race the request.
        await(() -> search.adapter.getItemCount() == 2);
        assertEquals("w202.png", name(search, 0));
        assertEquals("w201.png", name(search, 1));
        assertEquals(View.GONE, search.loadingView.getVisibility());
        // The first Back is taken by the open search bar and only closes it; the activity finishes
        // on the second Back.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.searchView.isOpen());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());

        // The preview of w101.png: its menu's "find similar".
        ImageDisplayActivity preview = ImageDisplayActivityTest.open(0, false);
        preview.popup.getContentView().findViewById(R.id.popup_similar).performClick();
        SearchActivity found = next(preview, SearchActivity.class);
        await(() -> found.adapter.getItemCount() == 2);
        assertEquals("w102.png", name(found, 0));
        assertEquals("w103.png", name(found, 1));
    }

    /** A failed search (TaggedDelegate's error role) stops the spinner and tells the user. */
    @Test
    public void failedSearchTellsUser() {
        // Requests to this host now fail; finally removes it even when an assertion throws,
        // because the set is static and outlives this test.
        ContentServer.FAILING_HOSTS.add("backend.example");
        try {
            MainActivity main = launchMain();
            main.findViewById(R.id.search_action).performClick();
            submit(main.searchView.input, "city");
            SearchActivity search = next(main, SearchActivity.class);
            // The error toast is posted asynchronously, so the test waits until any toast exists
            // before comparing its text.
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Could not load results. Please check your connection and try again.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, search.loadingView.getVisibility());
            assertEquals(0, search.adapter.getItemCount());
        } finally {
            ContentServer.FAILING_HOSTS.remove("backend.example");
        }
    }
}
