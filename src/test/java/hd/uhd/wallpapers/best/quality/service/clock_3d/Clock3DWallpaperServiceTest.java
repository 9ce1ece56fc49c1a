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

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.clock.render.ZoomParallaxRenderer;
import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.ClockThemes;
import hd.uhd.wallpapers.best.quality.R;
import image.effects.PrefKeys;
import storage.ListenerHolder;

/** J21: the 3D-clock wallpaper's renderer. Robolectric has no GL: the test calls the GL thread's callbacks itself. */
public class Clock3DWallpaperServiceTest extends AppTest {
    private Clock3DWallpaperService.GLEngine startEngine() {
        Clock3DWallpaperService service = Robolectric.setupService(Clock3DWallpaperService.class);
        Clock3DWallpaperService.GLEngine engine = (Clock3DWallpaperService.GLEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    @Test
    public void drawsSelectedThemeShiftedByTilt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ClockThemes.write(context, "neon", ClockThemes.SCENE);
        context.getSharedPreferences(context.getString(R.string.pref_label), 0).edit()
                .putString(PrefKeys.THEME_NAME, "neon")
                .putString(context.getString(R.string.pref_depth_key), "100")
                .putString(context.getString(R.string.pref_zoom_key), "0")
                .putString(context.getString(R.string.pref_sensitivity_key), "20")
                .putString(context.getString(R.string.pref_zoom_animation_mode_key), context.getString(R.string.continuous))
                .commit();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);

        Clock3DWallpaperService.GLEngine engine = startEngine();
        ZoomParallaxRenderer renderer = engine.renderer;
        // The values computed from the prefs, and the tilt sensor registered.
        assertEquals("neon", renderer.themeName);
        assertEquals(100 * 1e-4 + 0.001, renderer.depthScale, 1e-9);
        assertEquals(1.0f, renderer.zoomLevel, 1e-6);
        assertEquals(20 * 0.005 + 0.1, renderer.sensorSource.pitchFilter.sensitivity, 1e-9);
        assertEquals(2, renderer.zoomAnimationMode);
        assertTrue(shadowOf(sensorManager).hasListener(renderer.sensorSource, accelerometer));

        // The GL thread's surface callback: a frustum of ±zoomLevel on the long side, and the theme's scene.
        renderer.onSurfaceChanged(null, 1080, 1920);
        assertFalse(renderer.usingFallback);
        assertEquals("neon", renderer.loadedName);
        assertEquals(3, renderer.scene.items.size());
        assertEquals(1f / (1080f / 1920f), renderer.projectionMatrix[0], 1e-4);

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
        // Hidden: the sensor rests.
        engine.onVisibilityChanged(false);
        assertFalse(shadowOf(sensorManager).hasListener(renderer.sensorSource, accelerometer));
    }

    @Test
    public void unreadableThemeFallsBackAndIsDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File broken = ClockThemes.write(context, "broken", "{\"layers\":");
        context.getSharedPreferences(context.getString(R.string.pref_label), 0).edit().putString(PrefKeys.THEME_NAME, "broken").commit();

        Clock3DWallpaperService.GLEngine engine = startEngine();
        ZoomParallaxRenderer renderer = engine.renderer;
        renderer.onSurfaceChanged(null, 1080, 1920);
        assertTrue(renderer.usingFallback);
        assertEquals("fallback", renderer.loadedName);
        assertFalse(broken.exists());
        assertTrue(ListenerHolder.getDirectory(context).isDirectory());
        engine.onDestroy();
        assertTrue(renderer.executor.isShutdown());
    }
}
