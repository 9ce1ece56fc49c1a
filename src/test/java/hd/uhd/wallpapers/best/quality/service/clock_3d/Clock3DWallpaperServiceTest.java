package hd.uhd.wallpapers.best.quality.service.clock_3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.clock.render.ZoomParallaxRenderer;
import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivityTest;

/** The 3D-clock wallpaper's renderer. Robolectric has no GL: the test calls the GL thread's callbacks itself. */
public class Clock3DWallpaperServiceTest extends AppTest {
    /** The system starts the live wallpaper that apply asked for. */
    private static Clock3DWallpaperService.GLEngine startWallpaper() {
        Clock3DWallpaperService service = Robolectric.setupService(Clock3DWallpaperService.class);
        Clock3DWallpaperService.GLEngine engine = (Clock3DWallpaperService.GLEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    @Test
    public void drawsAppliedThemeShiftedByTilt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        Clock3DPreviewActivityTest.apply(Clock3DPreviewActivityTest.openFirstTheme());

        Clock3DWallpaperService.GLEngine engine = startWallpaper();
        ZoomParallaxRenderer renderer = engine.renderer;
        // The values computed from the prefs (their defaults), and the tilt sensor registered.
        assertEquals("c1", renderer.themeName);
        assertEquals(50 * 1e-4 + 0.001, renderer.depthScale, 1e-9);
        assertEquals(0.8f, renderer.zoomLevel, 1e-6);
        assertEquals(50 * 0.005 + 0.1, renderer.sensorSource.pitchFilter.sensitivity, 1e-9);
        assertEquals(1, renderer.zoomAnimationMode);
        assertTrue(shadowOf(sensorManager).hasListener(renderer.sensorSource, accelerometer));

        // The GL thread's surface callback: a frustum of ±zoomLevel on the long side, and the theme's scene.
        renderer.onSurfaceChanged(null, 1080, 1920);
        assertFalse(renderer.usingFallback);
        assertEquals("c1", renderer.loadedName);
        assertEquals(3, renderer.scene.items.size());
        assertEquals(1f / (0.8f * 1080f / 1920f), renderer.projectionMatrix[0], 1e-4);

        // Tilted 30° about the device's y axis: the next frame moves the depth-10 sprite (mode 1) on y only.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setTimestamp(1L).setValues(new float[]{4.9f, 0f, 8.487049f}).build());
        assertEquals(30.0, renderer.sensorSource.roll, 0.01);
        renderer.onDrawFrame(null);
        assertEquals(renderer.depthScale * 10 * 30.0 / 180.0, renderer.offsets[1][1], 1e-5);
        assertEquals(0f, renderer.offsets[1][0], 1e-6);

        // Shown: the pictures are decoded again and the next frames rebuild them until DeferredTask 1 ends it.
        engine.onVisibilityChanged(true);
        await(() -> renderer.mirrored);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(renderer.mirrored);
        // Its first frame starts the offsets again at 0; the frames after it follow the tilt again.
        renderer.onDrawFrame(null);
        assertEquals(0f, renderer.offsets[1][1], 1e-6);
        renderer.onDrawFrame(null);
        assertEquals(renderer.depthScale * 10 * 30.0 / 180.0, renderer.offsets[1][1], 1e-5);
        // Hidden: the sensor rests; destroyed: the loader stops.
        engine.onVisibilityChanged(false);
        assertFalse(shadowOf(sensorManager).hasListener(renderer.sensorSource, accelerometer));
        engine.onDestroy();
        assertTrue(renderer.executor.isShutdown());
    }

    /** A theme with more layers applied while the wallpaper runs: after the next surface change its frames draw every layer. */
    @Test
    public void drawsThemeWithMoreLayersAfterChange() {
        Clock3DPreviewActivityTest.apply(Clock3DPreviewActivityTest.openTheme(1));
        Clock3DWallpaperService.GLEngine engine = startWallpaper();
        ZoomParallaxRenderer renderer = engine.renderer;
        renderer.onSurfaceChanged(null, 1080, 1920);
        assertEquals(2, renderer.scene.items.size());
        renderer.onDrawFrame(null);

        // c1 (three layers) applied; shown again, the wallpaper draws a frame before its surface changes.
        Clock3DPreviewActivityTest.apply(Clock3DPreviewActivityTest.openFirstTheme());
        engine.onVisibilityChanged(true);
        renderer.onDrawFrame(null);
        renderer.onSurfaceChanged(null, 1920, 1080);
        assertEquals(3, renderer.scene.items.size());
        renderer.onDrawFrame(null);
        assertEquals(3, renderer.offsets.length);
        engine.onDestroy();
    }
}
