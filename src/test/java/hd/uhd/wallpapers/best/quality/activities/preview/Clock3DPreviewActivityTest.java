/*
 * Drives the 3D-clock preview the way a user does. openTheme clicks tab 5 in the main screen's tab
 * strip. It takes that page's GridFragment from the FragmentPagerItemAdapter, clicks the tile at
 * the given position, and waits for the new preview's renderer. Robolectric has no GL thread, so
 * the tests call renderer.onSurfaceChanged themselves before reading which scene loaded. The
 * settings test returns from Clock3DSettingsActivity and feeds the result back through
 * receiveResult. The failure test toggles a host in the static ContentServer.FAILING_HOSTS and
 * clears it in finally.
 */
package hd.uhd.wallpapers.best.quality.activities.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import fragments.GridFragment;
import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.settings.Clock3DSettingsActivity;
import hd.uhd.wallpapers.best.quality.service.clock_3d.Clock3DWallpaperService;
import image.effects.PrefKeys;
import server.ContentServer;

/** The 3D-clock preview: it downloads the theme of the tile that opened it, draws it, applies it and re-applies the settings. */
public class Clock3DPreviewActivityTest extends AppTest {
    /** From the launcher: the 3D CLOCK tab's first tile (theme c1) opens the preview, which downloads the theme. */
    public static Clock3DPreviewActivity openFirstTheme() {
        return openTheme(0);
    }

    /** From the launcher: the 3D CLOCK tab's tile at position (themes c1, c2, c3) opens the preview, which downloads the theme. */
    public static Clock3DPreviewActivity openTheme(int position) {
        MainActivity main = launchMain();
        ((ViewGroup) main.tabLayout.getChildAt(0)).getChildAt(5).performClick();
        // getPage(5) returns the fragment already created for the tab that was just clicked, which
        // is where the tiles live.
        GridFragment clock = (GridFragment) ((FragmentPagerItemAdapter) main.viewPager.getAdapter()).getPage(5);
        // The tile's holder does not exist until the grid has laid out that position, so clicking
        // earlier would throw a NullPointerException.
        await(() -> clock.recyclerView.findViewHolderForAdapterPosition(position) != null);
        clock.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Clock3DPreviewActivity preview = next(main, Clock3DPreviewActivity.class);
        // Tests read fields of the renderer right away, so returning before it exists would give a
        // null renderer.
        await(() -> preview.renderer != null);
        return preview;
    }

    /** Apply on the preview; returns what it started. */
    public static Intent apply(Clock3DPreviewActivity preview) {
        preview.findViewById(R.id.clock_apply_button).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so only the first
        // caller sees what Apply started.
        return shadowOf(preview).getNextStartedActivity();
    }

    @Test
    public void downloadsDrawsAndAppliesTheme() {
        Clock3DPreviewActivity preview = openFirstTheme();
        assertTrue(ContentServer.REQUESTS.contains("content-server.example/c_3d/themes/c1.zip"));
        // A non-zero maximum with progress equal to it means the download reported its size and
        // finished.
        assertTrue(preview.progressBar.getMax() > 0);
        assertEquals(preview.progressBar.getMax(), preview.progressBar.getProgress());
        assertEquals(0, preview.requestState);
        // The GL thread's surface callback (Robolectric has no GL): the downloaded theme's scene, not the fallback.
        preview.renderer.onSurfaceChanged(null, 1080, 1920);
        assertFalse(preview.renderer.usingFallback);
        assertEquals("c1", preview.renderer.loadedName);

        Intent chooser = apply(preview);
        // Apply stores the theme name before it starts the chooser; the live wallpaper service
        // reads it later.
        assertEquals("c1", preview.getSharedPreferences(preview.getString(R.string.pref_label), 0).getString(PrefKeys.THEME_NAME, null));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The chooser carries this app's Clock3DWallpaperService as the live wallpaper to offer.
        assertEquals(new ComponentName(preview, Clock3DWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        preview.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(preview.isFinishing());
    }

    /** Settings changed on Clock3DSettingsActivity are re-applied to the preview on return (DispatchTask 3). */
    @Test
    public void settingsAreReadBackOnReturn() {
        Clock3DPreviewActivity preview = openFirstTheme();
        preview.findViewById(R.id.clock_settings_button).performClick();
        Clock3DSettingsActivity settings = next(preview, Clock3DSettingsActivity.class);
        settings.findViewById(R.id.clock_mode_continuous).performClick();
        ((SeekBar) settings.findViewById(R.id.clock_zoom_speed_seek)).setProgress(7);
        ((SeekBar) settings.findViewById(R.id.clock_zoom_delay_seek)).setProgress(9);
        // Back finishes the settings screen without setting a result, so the preview gets
        // RESULT_CANCELED and must still re-read the settings.
        settings.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(settings.isFinishing());

        // receiveResult delivers onActivityResult with the settings' own intent, so the preview
        // sees the request it made.
        shadowOf(preview).receiveResult(settings.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals(2, preview.renderer.zoomAnimationMode);
        // The speed bar's progress is scaled by a tenth: progress 7 gives 0.7.
        assertEquals(0.7, preview.renderer.animationSpeed, 1e-6);
        // The delay bar's progress passes through unchanged: 9 becomes 9.
        assertEquals(9L, preview.renderer.sensorSource.nonActiveDelay);
        // The renderer is flagged to reset, so the new settings take effect on its next frame.
        assertTrue(preview.renderer.resetRequested);
    }

    @Test
    public void failedDownloadKeepsFallback() {
        // Downloads from the theme host now fail, so the preview has to fall back.
        ContentServer.FAILING_HOSTS.add("content-server.example");
        try {
            Clock3DPreviewActivity preview = openFirstTheme();
            // The failure is reported with the clock_theme_failed string, even though the preview
            // still opens.
            assertEquals(preview.getString(R.string.clock_theme_failed), ShadowToast.getTextOfLatestToast());
            preview.renderer.onSurfaceChanged(null, 1080, 1920);
            // Without a downloaded theme, the surface callback loads the built-in fallback scene.
            assertTrue(preview.renderer.usingFallback);
            assertEquals("fallback", preview.renderer.loadedName);
        } finally {
            ContentServer.FAILING_HOSTS.remove("content-server.example");
        }
    }
}
