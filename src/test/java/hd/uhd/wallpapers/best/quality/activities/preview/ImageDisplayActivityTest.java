/*
 * Drives the wallpaper preview the way a user does and checks what it leaves behind. open() starts
 * the launcher, taps a tile in the main wallpaper grid and waits until the preview shows its
 * image. Each test then presses a preview button, usually picks a quality in the dialog that
 * follows, waits for a toast and checks the saved file, the progress bar, the started intents or
 * how often ContentServer logged a path. ContentServer.REQUESTS and FAILING_HOSTS are static and
 * shared by every test, so tests read a request count before acting and compare against it, and
 * failure injection is undone after each test.
 */
package hd.uhd.wallpapers.best.quality.activities.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.karumi.dexter.DexterActivity;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import fragments.WallpapersFragment;
import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;
import hd.uhd.wallpapers.best.quality.activities.InAppProActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivityTest;
import hd.uhd.wallpapers.best.quality.activities.SearchActivity;
import hd.uhd.wallpapers.best.quality.room.GalleryDatabase;
import image.effects.FileUtils;
import server.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/** The preview, opened from a tile of the main screen's wallpaper grid (stand-in list: w101.png, w102.png, w103.png premium, ...). */
public class ImageDisplayActivityTest extends AppTest {
    /**
     * The application context, used for its shadow in the permission test and for the gallery
     * database in the category test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * FAILING_HOSTS is static. Clearing all of it keeps a failure added by one test from breaking
     * downloads in the next.
     */
    @After
    public void serverWorks() {
        ContentServer.FAILING_HOSTS.clear();
    }

    /** From the launcher: taps the main grid's tile at this position and shows the preview that it starts. */
    public static ImageDisplayActivity open(int position, boolean storageGranted) {
        // Permissions are granted before the main screen is launched, so the preview starts with
        // storage access. With false, Save has to go through the Dexter request instead.
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FileUtils.storagePermissions());
        }
        MainActivity main = launchMain();
        // Tab index 0 of the main screen is the wallpaper grid.
        WallpapersFragment grid = MainActivityTest.tab(main, 0);
        // The holder is null until the grid has bound that position, so the test waits before
        // clicking its item view.
        await(() -> grid.recyclerView.findViewHolderForAdapterPosition(position) != null);
        grid.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // From here on the preview started by the tile click is the activity under test.
        ImageDisplayActivity activity = next(main, ImageDisplayActivity.class);
        // Robolectric's list of activities started for a result (the splash's and the grid's) is emptied too.
        shadowOf(main).clearNextStartedActivities();
        // An invisible imageView means the preview has not finished loading yet, and its buttons
        // would be pressed too early.
        await(() -> activity.imageView.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Resolves a server-relative path to the file the content server serves, so bytes and lengths
     * can be compared with what was saved.
     */
    private static File data(String path) {
        return new File(ContentServer.DATA, path);
    }

    /**
     * Counts every occurrence of the path in the shared log. Because the log already holds the
     * launch's own requests, callers compare a before and after count rather than an absolute
     * number.
     */
    private static int requests(String path) {
        return Collections.frequency(ContentServer.REQUESTS, path);
    }

    /**
     * Polls the latest toast. A toast shown and replaced between polls would be missed.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Save, UHD: the image is downloaded to Pictures/<folder> with progress; a second Save finds it there. */
    @Test
    public void savesInUhdWithProgress() throws Exception {
        // Position 0 of the grid is w101.png, as the next assertion confirms.
        ImageDisplayActivity activity = open(0, true);
        assertEquals("w101.png", activity.imageId);
        activity.findViewById(R.id.fab_save).performClick();
        assertTrue(activity.qualityDialog.isShowing());
        activity.qualityDialog.findViewById(R.id.quality_uhd).performClick();
        awaitToast("Image Saved!");
        // The saved name is the quality prefix "_uhd" followed by the image id, inside Pictures/HD
        // Wallpapers.
        assertTrue(activity.targetFile.getPath().endsWith("Pictures/HD Wallpapers/_uhdw101.png"));
        assertArrayEquals(Files.readAllBytes(data("images/UHD/w101.png").toPath()), Files.readAllBytes(activity.targetFile.toPath()));
        // The progress bar counts bytes: its maximum is the served file's length, and after a
        // complete download progress equals that maximum.
        assertEquals(data("images/UHD/w101.png").length(), activity.progressBar.getMax());
        assertEquals(activity.progressBar.getMax(), activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.actionMenu.getVisibility());

        // Baseline count of UHD downloads, taken before the second Save.
        int downloads = requests("wallpapers.example/images/UHD/w101.png");
        // Deleting the cached share copy shows that the second Save recreates it from the existing
        // file.
        File shared = new File(activity.getCacheDir(), "images/w101.png");
        shared.delete();
        activity.findViewById(R.id.fab_save).performClick();
        activity.qualityDialog.findViewById(R.id.quality_uhd).performClick();
        // No await here: the "already exists" check happens synchronously on the quality click,
        // before any download could start.
        assertEquals("Image Already Exists!", ShadowToast.getTextOfLatestToast());
        assertEquals(downloads, requests("wallpapers.example/images/UHD/w101.png"));
        assertTrue(shared.isFile());
    }

    /** Set as wallpaper, Full HD. */
    @Test
    public void setsAsWallpaperInFhd() {
        ImageDisplayActivity activity = open(0, true);
        // Baseline taken after open(), so the check below counts only the download made by the
        // apply.
        int downloads = requests("wallpapers.example/images/Full_HD/w101.png");
        activity.findViewById(R.id.fab_set_wallpaper).performClick();
        activity.qualityDialog.findViewById(R.id.quality_fhd).performClick();
        awaitToast("Wallpaper Applied!");
        // Exactly one new Full HD request, so the apply did not fetch twice.
        assertEquals(downloads + 1, requests("wallpapers.example/images/Full_HD/w101.png"));
        // The Full HD prefix is "_fhd", against "_uhd" for UHD.
        assertEquals("_fhdw101.png", activity.targetFile.getName());
        // After the apply a cachefiletowork file exists in the cache directory.
        assertTrue(new File(activity.getCacheDir(), "cachefiletowork").isFile());
    }

    /** Share sends the saved image through the FileProvider; "Set as" then offers it without a new download. */
    @Test
    public void sharesAndSetsAs() {
        ImageDisplayActivity activity = open(0, true);
        activity.findViewById(R.id.fab_share).performClick();
        activity.qualityDialog.findViewById(R.id.quality_fhd).performClick();
        // The share is started for a result as a wrapper intent. The real ACTION_SEND intent
        // travels inside it as EXTRA_INTENT.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The file is exposed as a content URI under the app's fileprovider authority, in its
        // images path, named by the image id.
        assertEquals("content://hd.uhd.wallpapers.best.quality.fileprovider/images/w101.png", share.getData().toString());
        assertEquals(activity.getString(R.string.app_share), share.getStringExtra(Intent.EXTRA_TEXT));

        int downloads = requests("wallpapers.example/images/Full_HD/w101.png");
        activity.findViewById(R.id.fab_set_as).performClick();
        activity.qualityDialog.findViewById(R.id.quality_fhd).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult setAs = shadowOf(activity).getNextStartedActivityForResult();
        // "Set as" uses request code 200.
        assertEquals(200, setAs.requestCode);
        Intent attach = setAs.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // Same URI as the share, and the request count is unchanged, so "Set as" reused the file
        // the share had downloaded.
        assertEquals(share.getData(), attach.getData());
        assertEquals(downloads, requests("wallpapers.example/images/Full_HD/w101.png"));
    }

    @Test
    public void downloadFails() {
        ImageDisplayActivity activity = open(0, true);
        // The host fails only after open(), so the preview image itself still loaded and only the
        // Save download fails.
        ContentServer.FAILING_HOSTS.add("wallpapers.example");
        activity.findViewById(R.id.fab_save).performClick();
        activity.qualityDialog.findViewById(R.id.quality_uhd).performClick();
        // The action menu is hidden synchronously as the download starts, before any failure is
        // reported.
        assertEquals(View.GONE, activity.actionMenu.getVisibility());
        awaitToast("Download failed! Please try again.");
        // A failed download leaves no partial target file behind.
        assertFalse(activity.targetFile.exists());
        // After the failure the menu returns and the progress bar is hidden again.
        assertEquals(View.VISIBLE, activity.actionMenu.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    /** Favourite on (stored, and counted by the server) and off. */
    @Test
    public void favouriteOnAndOff() {
        ImageDisplayActivity activity = open(0, true);
        // Baseline of the server's favourite counter requests, so the asynchronous increment can
        // be detected.
        int counted = requests("backend.example/scripts/increament/increment_favorite.php");
        activity.favoriteButton.performClick();
        // The favourite is stored synchronously as the image id in the FAVORITESLIST string set.
        assertEquals(Collections.singleton("w101.png"), activity.preferences.getStringSet("FAVORITESLIST", null));
        // The server count is reported in the background, so the test waits for exactly one extra
        // request.
        await(() -> requests("backend.example/scripts/increament/increment_favorite.php") == counted + 1);
        activity.favoriteButton.performClick();
        // Turning the favourite off leaves an empty set, not a missing key, so the result is
        // non-null.
        assertTrue(activity.preferences.getStringSet("FAVORITESLIST", null).isEmpty());
    }

    /** Open its category (title from the category cache), find similar, Go Pro. */
    @Test
    public void opensCategorySimilarAndPro() {
        ImageDisplayActivity activity = open(0, true);
        // The main screen cached the server's categories.
        await(() -> "Nature".equals(GalleryDatabase.getInstance(app).galleryDao().getCategoryTitle(1)));
        // The category and similar actions live in the preview's popup window, reached through its
        // content view.
        activity.popup.getContentView().findViewById(R.id.popup_category).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatGridViewActivity.class.getName(), category.getComponent().getClassName());
        // The category id is passed as the string "1", not an int extra.
        assertEquals("1", category.getStringExtra("CAT"));
        assertEquals("Nature", category.getStringExtra("TITLE"));

        activity.popup.getContentView().findViewById(R.id.popup_similar).performClick();
        Intent similar = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), similar.getComponent().getClassName());
        // The similar search is keyed by the image id in SEARCHIMAGEID.
        assertEquals("w101.png", similar.getStringExtra("SEARCHIMAGEID"));

        activity.findViewById(R.id.button_pro).performClick();
        assertEquals(InAppProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without the storage permission Save asks for it (Dexter); once granted the quality choice follows. */
    @Test
    public void asksForStoragePermission() {
        ImageDisplayActivity activity = open(0, false);
        activity.findViewById(R.id.fab_save).performClick();
        // Dexter starts its activity from the application context, so it is found on the
        // application's shadow, not the preview's.
        Intent dexter = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // The quality choice waits for the permission answer.
        assertFalse(activity.qualityDialog.isShowing());

        // Granting first and then running the captured DexterActivity makes Dexter's check
        // succeed, which hands control back to the preview.
        shadowOf(app).grantPermissions(FileUtils.storagePermissions());
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        await(() -> activity.qualityDialog.isShowing());
        // The preview records the grant in permissionsGranted once Dexter reports back.
        assertTrue(activity.permissionsGranted);
    }

    /** Back with no exit interstitial loaded (the stand-in never fills) leaves at once. */
    @Test
    public void closesWithoutAnInterstitial() {
        ImageDisplayActivity activity = open(0, true);
        // Back goes through the dispatcher, the same path as the system back gesture.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The ads SDK says its interstitial is ready; showing it then fails (the stand-in has no ad to show). */
    @Implements(LevelPlayInterstitialAd.class)
    public static class ShadowReadyAd {
        /**
         * Forces the ads SDK to report a ready interstitial, so the preview takes the show path
         * instead of the no-ad path.
         */
        @Implementation
        protected boolean isAdReady() {
            return true;
        }
    }

    /** A premium wallpaper's "Watch an ad" whose ad fails to show unlocks nothing: the no-ad message, still locked. */
    @Test
    @Config(shadows = ShadowReadyAd.class)
    public void premiumStaysLockedWhenTheAdFailsToShow() {
        // Position 2 is the premium w103.png.
        ImageDisplayActivity activity = open(2, true);
        activity.findViewById(R.id.fab_save).performClick();
        activity.unlockDialog.findViewById(R.id.unlock_watch_ad).performClick();
        // Runs main-looper tasks due within 500 ms, which lets the failed show report back and
        // post its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        // After the failed ad the quality dialog stays closed and the menu is back, so nothing was
        // unlocked.
        assertFalse(activity.qualityDialog.isShowing());
        assertEquals(View.VISIBLE, activity.actionMenu.getVisibility());
    }

    /** A premium wallpaper asks for the rewarded unlock; with no ad filled it gives up. */
    @Test
    public void premiumUnlockWithoutAnAd() {
        // Position 2 is a premium wallpaper, so Save has to pass the unlock first.
        ImageDisplayActivity activity = open(2, true);
        assertEquals("w103.png", activity.imageId);
        activity.findViewById(R.id.fab_save).performClick();
        // For a premium image Save opens the unlock dialog instead of the quality choice.
        assertTrue(activity.unlockDialog.isShowing());
        assertFalse(activity.qualityDialog.isShowing());
        activity.unlockDialog.findViewById(R.id.unlock_watch_ad).performClick();
        // With no ad the unlock dialog closes and the error toast is posted at once, with no wait.
        assertFalse(activity.unlockDialog.isShowing());
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.qualityDialog.isShowing());
        assertEquals(View.VISIBLE, activity.actionMenu.getVisibility());
    }
}
