package hd.uhd.wallpapers.best.quality.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;

import app.clock.render.ClockPreviewRenderer;
import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivityTest;
import hd.uhd.wallpapers.best.quality.activities.settings.Clock3DSettingsActivity;
import hd.uhd.wallpapers.best.quality.service.clock_3d.AdjustClockFrameView;
import image.effects.FileUtils;
import storage.ListenerHolder;
import scene.SceneObject;

/** The 3D-clock adjust preview, reached from the preview's settings. Robolectric has no GL: the test calls the renderer's GL-thread callbacks itself. */
public class Clock3DAdjustActivityTest extends AppTest {
    @Test
    public void previewShowsAppliedThemeAndResetReloadsIt() {
        // Applied on the preview, then its settings' Adjust row.
        Clock3DPreviewActivity preview = Clock3DPreviewActivityTest.openFirstTheme();
        Clock3DPreviewActivityTest.apply(preview);
        preview.findViewById(R.id.clock_settings_button).performClick();
        Clock3DSettingsActivity settings = next(preview, Clock3DSettingsActivity.class);
        settings.findViewById(R.id.clock_adjust_row).performClick();

        Clock3DAdjustActivity activity = next(settings, Clock3DAdjustActivity.class);
        ClockPreviewRenderer renderer = activity.clockPreview.renderer;
        assertEquals("c1", renderer.assetName);
        // The first scene load turns the rebuild flag on, and DeferredTask 0 turns it off 500 ms later.
        await(() -> renderer.drawEnabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(renderer.drawEnabled);

        // The GL thread's surface callback, for a landscape surface: the short side keeps ±5.
        renderer.onSurfaceChanged(null, 1080, 720);
        assertEquals(5f, renderer.scaleX, 1e-6);
        assertEquals(5f * 720 / 1080, renderer.scaleY, 1e-5);
        assertEquals(1f / renderer.scaleY, renderer.projectionMatrix[5], 1e-5);
        assertEquals(3, renderer.activeScene.items.size());
        // The frame overlay is sized on the UI thread to the centred square the scene shows.
        shadowOf(Looper.getMainLooper()).idle();
        AdjustClockFrameView frame = activity.findViewById(R.id.adjust_frame);
        int expected = Math.round(2f * renderer.scaleY * activity.clockPreview.getWidth() / 10f);
        assertNotEquals(0, expected);
        assertEquals(expected, frame.getLayoutParams().width);
        assertEquals(expected, frame.getLayoutParams().height);

        // Reset (ui.tasks.DispatchTask 25) decodes the sprite again; the next frame uploads it with rebuild on.
        activity.findViewById(R.id.reset_button).performClick();
        SceneObject sprite = renderer.activeScene.items.get(1);
        await(() -> renderer.drawEnabled && sprite.pending.get() != null);
        renderer.onDrawFrame(null);
        assertNull(sprite.pending.get());
        assertNotEquals(0, sprite.textureIds[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(renderer.drawEnabled);

        // The theme's files gone: the next surface change finds no scene, and frames still draw (an empty scene).
        FileUtils.deleteDirectory(new File(ListenerHolder.getDirectory(activity), "c1"));
        renderer.onSurfaceChanged(null, 1080, 720);
        assertNull(renderer.activeScene);
        renderer.onDrawFrame(null);

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
