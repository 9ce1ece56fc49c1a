package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;
import screens.SortedListScreen;

/** CategoryRequest posts the parameters of its kind: 0 the category grid's category and sort, 1 a sorted list's sort. */
public class CategoryRequestTest extends AppTest {
    @Test
    public void paramsOfEachKind() throws Exception {
        CatGridViewActivity grid = new CatGridViewActivity();
        grid.category = "12";
        grid.sortOrder = "downloads";
        Map<String, String> gridParams = new CategoryRequest(grid, "https://wallpaper-api.example/scripts/v2/get_category.php",
                response -> { }, error -> { }).getParams();
        assertEquals(Map.of("cat", "12", "sort", "downloads"), gridParams);

        SortedListScreen list = new SortedListScreen() { };
        list.sortOrder = "latest";
        assertEquals(Map.of("sort", "latest"), new CategoryRequest(list, 1, "https://wallpaper-api.example/scripts/v2/get_sorted.php",
                null, null).getParams());
        // The todays, weekly and monthly lists are asked for by their URL alone.
        list.sortOrder = "weekly_popular";
        assertTrue(new CategoryRequest(list, 1, "https://wallpaper-api.example/scripts/v2/get_sorted.php", null, null).getParams().isEmpty());
    }
}
