/*
 * Robolectric tests of the three gallery tabs at pager pages 3, 4 and 5. Each test opens the main
 * screen at a tab, casts the pager's pages to their fragments and waits on their adapters. It then
 * drives taps, pulls or Retry and checks the started intents, the Room cache or the server's
 * request log. The server's request log, its script table and its failing-host set are static and
 * outlive each test. So counts are always compared before and after, and any script or host a test
 * changes is put back in a finally block.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.Test;

import dao.GalleryDao;
import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivityTest;
import hd.uhd.wallpapers.best.quality.activities.preview.AllDayWallpaperPreviewActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.DoubleWallpaperActivity;
import models.CachedItem;
import server.ContentServer;

public class GalleryTabsTest extends AppTest {
    /**
     * Starts the app through the splash with launchMain, then taps the strip's tab at this
     * position so that its page and the pages next to it get built.
     */
    private static MainActivity openTab(int position) {
        MainActivity main = launchMain();
        MainActivityTest.tab(main, position);
        return main;
    }

    /**
     * getPage gives the fragment the adapter holds for that position; the callers' casts fix which
     * fragment type each gallery page must be.
     */
    private static Object page(MainActivity main, int position) {
        return ((FragmentPagerItemAdapter) main.viewPager.getAdapter()).getPage(position);
    }

    /** What a user's pull does: the refresh layout calls its listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Calling the private listener runs the fragment's own refresh code, as a finger's pull
        // would. A rename of this library field makes getDeclaredField throw NoSuchFieldException
        // and fails the test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Depth-first search of the view tree for the first Snackbar layout; returns null when no
     * snackbar is attached yet, which is what the awaits poll on.
     */
    private static SnackbarContentLayout snackbar(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            // Assumes the message-and-action layout is the Snackbar layout's first child.
            return (SnackbarContentLayout) ((ViewGroup) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SnackbarContentLayout found = snackbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches on the end of the logged path, so a script counts whatever host served it. The log
     * only grows, so callers compare against a count taken earlier.
     */
    private static long requests(String path) {
        return ContentServer.REQUESTS.stream().filter(r -> r.endsWith(path)).count();
    }

    /** The double, all-day and 3D-clock tabs load their lists, cache them in Room, open their pagers, and a pull reloads them in random order. */
    @Test
    public void galleriesLoadCacheAndRefreshRandom() throws Exception {
        // Opening tab 4 is relied on to build pages 3 and 5 as well, so all three casts below find
        // a fragment.
        MainActivity main = openTab(4);
        ItemsFragment doubles = (ItemsFragment) page(main, 3);
        GalleryFragment allDay = (GalleryFragment) page(main, 4);
        GridFragment clock = (GridFragment) page(main, 5);
        await(() -> doubles.adapter.getItemCount() == 2 && allDay.thumbnailAdapter.getItemCount() == 1 && clock.adapter.getItemCount() == 3);
        assertEquals("https://content-b.example/alldaywallpapers/thumbs/3/12.jpg", allDay.thumbnailAdapter.urls.get(0));
        GalleryDao dao = main.galleryViewModel.dao();
        // The cache counts are awaited apart from the adapters, since the Room writes can finish
        // after the lists show.
        await(() -> dao.cachedCount(CachedItem.LIST_DOUBLE) == 2 && dao.galleryCount() == 1 && dao.cachedCount(CachedItem.LIST_CLOCK) == 3);

        // A view holder exists only once its RecyclerView has laid out that position, and the taps
        // below need its itemView.
        await(() -> doubles.recyclerView.findViewHolderForAdapterPosition(1) != null && allDay.recyclerView.findViewHolderForAdapterPosition(0) != null
                && clock.recyclerView.findViewHolderForAdapterPosition(2) != null);
        doubles.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // activity that the next tap started.
        Intent pair = shadowOf(main).getNextStartedActivity();
        assertEquals(DoubleWallpaperActivity.class.getName(), pair.getComponent().getClassName());
        // The tapped tile is at position 1, so the pager gets the whole id list with "102" second,
        // and starts at index 1.
        assertEquals("102", pair.getStringArrayExtra(DoubleWallpaperActivity.EXTRA_IDS)[1]);
        assertEquals(1, pair.getIntExtra(DoubleWallpaperActivity.EXTRA_POSITION, -1));
        allDay.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent hours = shadowOf(main).getNextStartedActivity();
        assertEquals(AllDayWallpaperPreviewActivity.class.getName(), hours.getComponent().getClassName());
        assertEquals(3, hours.getIntExtra(AllDayWallpaperPreviewActivity.EXTRA_ID, -1));
        clock.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent theme = shadowOf(main).getNextStartedActivity();
        assertEquals(Clock3DPreviewActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("c3", theme.getStringExtra(Clock3DPreviewActivity.EXTRA_THEME));

        // Counts taken before the pulls, so the await below sees each gallery ask its script
        // again.
        long doubleLoads = requests("double_wallpaper_get_gallery.php");
        long allDayLoads = requests("allday_wallpaper_get_gallery.php");
        long clockLoads = requests("walls_get_gallery.php");
        pull(doubles.swipeRefresh);
        pull(allDay.swipeRefreshLayout);
        pull(clock.swipeRefresh);
        // The sort switches to "random" inside the listener itself, before the looper runs any
        // reload.
        assertEquals("random", doubles.sortKey);
        assertEquals("random", allDay.sortKey);
        assertEquals("random", clock.sortType);
        await(() -> requests("double_wallpaper_get_gallery.php") > doubleLoads && requests("allday_wallpaper_get_gallery.php") > allDayLoads
                && requests("walls_get_gallery.php") > clockLoads);
        // Each spinner must stop once its reload ends, and the clock list still shows its three
        // themes.
        await(() -> !doubles.swipeRefresh.isRefreshing() && !allDay.swipeRefreshLayout.isRefreshing() && !clock.swipeRefresh.isRefreshing());
        assertEquals(3, clock.adapter.getItemCount());
    }

    /** A gallery that answers an empty list is asked again from its other addresses, twice, and shows what it gets then. */
    @Test
    public void emptyListIsAskedAgain() {
        String[] scripts = {"double_wallpaper_get_gallery.php", "allday_wallpaper_get_gallery.php", "walls_get_gallery.php"};
        // Keeps each script's real answer so the finally block can put it back.
        Map<String, BiFunction<String, Map<String, String>, String>> real = new HashMap<>();
        for (String script : scripts) {
            BiFunction<String, Map<String, String>, String> answer = ContentServer.SCRIPTS.get(script);
            real.put(script, answer);
            long before = requests(script);
            // Each lambda keeps its own before and answer. With before at 5, counts of 6 and 7
            // answer "[]", and at 8 the difference is 3, so the real list is sent.
            ContentServer.SCRIPTS.put(script, (host, fields) -> requests(script) - before <= 2 ? "[]" : answer.apply(host, fields));
        }
        try {
            MainActivity main = openTab(4);
            ItemsFragment doubles = (ItemsFragment) page(main, 3);
            GalleryFragment allDay = (GalleryFragment) page(main, 4);
            GridFragment clock = (GridFragment) page(main, 5);
            // The same counts as a normal load show that the galleries kept asking until the real
            // lists came.
            await(() -> doubles.adapter.getItemCount() == 2 && allDay.thumbnailAdapter.getItemCount() == 1 && clock.adapter.getItemCount() == 3);
            assertTrue(!doubles.swipeRefresh.isRefreshing() && !clock.swipeRefresh.isRefreshing());
        } finally {
            // Restores every replaced script even when an assertion above fails.
            real.forEach(ContentServer.SCRIPTS::put);
        }
    }

    /** A gallery that fails on both of its addresses shows a snackbar whose Retry! loads it again. */
    @Test
    public void failedLoadShowsRetry() {
        // Requests to these hosts fail at the server, so the clock gallery gets no answer from any
        // address it tries.
        String[] hosts = {"www.content-server.example", "host-one.example"};
        for (String host : hosts) {
            ContentServer.FAILING_HOSTS.add(host);
        }
        try {
            MainActivity main = openTab(5);
            GridFragment clock = (GridFragment) page(main, 5);
            View content = main.findViewById(android.R.id.content);
            // The snackbar is attached after the failed loads, so it is polled for rather than
            // looked up once.
            await(() -> snackbar(content) != null);
            SnackbarContentLayout bar = snackbar(content);
            assertEquals("Server might be down. Please Try Again after few minutes!", bar.getMessageView().getText().toString());
            assertEquals("Retry!", bar.getActionView().getText().toString());
            // A failed load must also stop the spinner.
            assertTrue(!clock.swipeRefresh.isRefreshing());

            // The hosts must answer again before Retry!, or the reload would fail just the same.
            for (String host : hosts) {
                ContentServer.FAILING_HOSTS.remove(host);
            }
            long loads = requests("walls_get_gallery.php");
            bar.getActionView().performClick();
            // Retry! must send a new gallery request, and the grid then fills with its three
            // themes.
            await(() -> requests("walls_get_gallery.php") > loads && clock.adapter.getItemCount() == 3);
        } finally {
            // Repeated here so that a failing assertion above still leaves every host answering
            // for the tests that follow.
            for (String host : hosts) {
                ContentServer.FAILING_HOSTS.remove(host);
            }
        }
    }
}
