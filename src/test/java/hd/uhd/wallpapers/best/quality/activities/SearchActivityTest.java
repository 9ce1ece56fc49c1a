package hd.uhd.wallpapers.best.quality.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import models.ImageItem;
import server.ContentServer;

public class SearchActivityTest extends AppTest {
    private static void submit(SearchActivity search, String text) {
        EditText input = search.findViewById(R.id.search_input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String name(SearchActivity search, int position) {
        return ((ImageItem) search.adapter.items.get(position)).imageName;
    }

    /** J9: a text search (ServerRequest 0) fills the grid, premium first (MultiRoleAdapter); "find similar" searches by image. */
    @Test
    public void searchAndFindSimilar() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        submit(search, "city");
        await(() -> search.adapter.getItemCount() == 2);
        assertEquals("w202.png", name(search, 0));
        assertEquals("w201.png", name(search, 1));
        assertEquals(View.GONE, search.loadingView.getVisibility());

        Intent similar = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("SEARCHIMAGEID", "w101.png");
        SearchActivity found = Robolectric.buildActivity(SearchActivity.class, similar).setup().get();
        await(() -> found.adapter.getItemCount() == 2);
        assertEquals("w102.png", name(found, 0));
        assertEquals("w103.png", name(found, 1));
    }

    /** J9: a failed search (TaggedDelegate's error role) stops the spinner and tells the user. */
    @Test
    public void failedSearchTellsUser() {
        ContentServer.FAILING_HOSTS.add("backend.example");
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            submit(search, "city");
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Could not load results. Please check your connection and try again.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, search.loadingView.getVisibility());
            assertEquals(0, search.adapter.getItemCount());
        } finally {
            ContentServer.FAILING_HOSTS.remove("backend.example");
        }
    }
}
