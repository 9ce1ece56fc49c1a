package fragments;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import models.ImageItem;
import server.ContentServer;

/** A sort choice above a wallpaper list reloads it in that order (CategoryRequest), the server ranking it from its data. */
public class SortChoiceTest extends AppTest {
    private static final String API = "wallpaper-api.example/scripts/v2/";

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(((ImageItem) item).imageName);
        }
        return names;
    }

    /** The main list (kind 1): the weekly list is its own script, posted no sort field; "latest" is posted as the sort. */
    @Test
    public void mainListSortChoice() {
        MainActivity main = launchMain();
        WallpapersFragment list = (WallpapersFragment) ((FragmentPagerItemAdapter) main.viewPager.getAdapter()).getPage(0);
        await(() -> list.items.size() == 6 && !list.isLoading);

        ContentServer.FIELDS.remove(API + "get_weekly_wallpapers.php");
        list.getView().findViewById(R.id.sort_weekly).performClick();
        await(() -> names(list.items).equals(List.of("w202.png", "w103.png", "w102.png", "w201.png", "w101.png")));
        assertEquals(Map.of(), ContentServer.FIELDS.get(API + "get_weekly_wallpapers.php"));

        ContentServer.FIELDS.remove(API + "get_wallpapers.php");
        list.getView().findViewById(R.id.sort_latest).performClick();
        await(() -> list.items.size() == 6);
        assertEquals(Map.of("sort", "latest"), ContentServer.FIELDS.get(API + "get_wallpapers.php"));
    }

    /** A category's grid, opened from the categories tab, posts its category with the chosen order. */
    @Test
    public void categoryGridSortChoice() {
        MainActivity main = launchMain();
        ((ViewGroup) main.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        FeedFragment feed = (FeedFragment) ((FragmentPagerItemAdapter) main.viewPager.getAdapter()).getPage(1);
        await(() -> feed.recyclerView.getChildCount() == 3);
        feed.recyclerView.getChildAt(0).performClick();
        CatGridViewActivity grid = next(main, CatGridViewActivity.class);
        await(() -> grid.gridAdapter != null && grid.gridAdapter.getItemCount() == 3);

        grid.findViewById(R.id.sort_monthly).performClick();
        await(() -> names(grid.gridAdapter.items).equals(List.of("w101.png", "w103.png", "w102.png"))
                && Map.of("cat", "1", "sort", "monthly").equals(ContentServer.FIELDS.get(API + "get_wallpapers.php")));
    }
}
