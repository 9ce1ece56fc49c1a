/*
 * Drives the app's live wallpaper as the system would under Robolectric. A settings activity
 * opened from the picker adds a folder holding a red and a blue PNG made here. The engine is then
 * created, bound as a non-preview and drawn into FrameHolder. Each test moves the fixed Joda clock
 * and the main looper until the centre pixel shows the expected colour, and checks the change
 * index in the app's preferences. After each test, hide puts the clock back to system time and
 * tears down the engine if one was shown.
 */
package hd.uhd.wallpapers.best.quality.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.settings.AutoWallpaperChangerSettingsActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.AllDayWallpaperPreviewActivityTest;
import hd.uhd.wallpapers.best.quality.activities.settings.AutoWallpaperChangerSettingsActivityTest;
import image.effects.PrefKeys;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import server.ContentServer;
import wallpaper.LiveWallpaperEngine;

/**
 * Native graphics mode makes Bitmap compression, decoding and Canvas drawing real, so
 * FrameHolder.shows reads actually drawn pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServiceTest extends AppTest {
    /**
     * Set by chooseFolder, or directly by a test that needs no folder.
     */
    private LiveWallpaperService service;
    /**
     * Only showWallpaper sets this; while it stays null, hide skips the engine teardown.
     */
    private LiveWallpaperEngine engine;
    /**
     * JUnit builds a new test instance per test method, so each test draws into a fresh frame
     * bitmap.
     */
    private final FrameHolder holder = new FrameHolder();
    /**
     * Only chooseFolder sets this, so it is still null in the auto-download test, which does not
     * read it.
     */
    private SharedPreferences prefs;

    /** From the system picker's settings, "Add folder": Pictures/Mine with a red image, and a blue one in a sub-folder. */
    private AutoWallpaperChangerSettingsActivity chooseFolder() throws Exception {
        service = Robolectric.setupService(LiveWallpaperService.class);
        // The preference file named by the pref_label string; the assertions read CHANGE_INDEX,
        // ALL_DAY_ID and the mode keys from it.
        prefs = service.getSharedPreferences(service.getString(R.string.pref_label), Context.MODE_PRIVATE);
        AutoWallpaperChangerSettingsActivity settings = AutoWallpaperChangerSettingsActivityTest.openFromPicker();
        File folder = AutoWallpaperChangerSettingsActivityTest.addFolder(settings, "Mine");
        writeImage(new File(folder, "a.png"), Color.RED);
        // The tests expect this sub-folder image at change index 1, after a.png at 0; writeImage
        // creates the missing sub-folder.
        writeImage(new File(folder, "more/b.png"), Color.BLUE);
        return settings;
    }

    /** The installed (non-preview) wallpaper is shown: the engine is created and its surface appears. */
    private void showWallpaper() throws Exception {
        engine = (LiveWallpaperEngine) service.onCreateEngine();
        // Binding comes before onCreate so the engine already knows it is not a preview when it
        // starts.
        attach(engine);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        // The size passed matches FrameHolder's frame, so the engine lays out for the 36 by 64
        // bitmap it draws into.
        engine.onSurfaceChanged(holder, 0, FrameHolder.W, FrameHolder.H);
        // Engine.isVisible() reports this private field, which only the framework's own visibility
        // path sets; setting it lets an isVisible() check in the engine pass.
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mReportedVisible", true);
        engine.onVisibilityChanged(true);
    }

    @Test
    public void showsFolderImagesAndChangesOnInterval() throws Exception {
        chooseFolder();
        showWallpaper();
        // Red is a.png, the first image, so the first frame is index 0, as the next line checks.
        run(() -> holder.shows(Color.RED));
        assertEquals(0, prefs.getInt(PrefKeys.CHANGE_INDEX, -1));

        // An hour on (the default interval), the engine's due check changes to the next image, the sub-folder's.
        DateTimeUtils.setCurrentMillisFixed(new DateTime().plusHours(1).plusSeconds(1).getMillis());
        // The Joda clock stays fixed one hour and one second on, while run keeps advancing the
        // looper so that a scheduled check can fire and see it.
        run(() -> holder.shows(Color.BLUE));
        assertEquals(1, prefs.getInt(PrefKeys.CHANGE_INDEX, -1));
    }

    @Test
    public void changesOnUnlock() throws Exception {
        // The app's live wallpaper is the current one (set in the system picker), so the list offers "Every Phone Unlock".
        Application app = RuntimeEnvironment.getApplication();
        // WallpaperManager.setWallpaperComponent requires this permission.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LiveWallpaperService.class));
        // With the live wallpaper current, position 0 of the interval list is the unlock option,
        // as the assertion after it confirms.
        chooseInterval(chooseFolder(), 0);
        assertTrue(prefs.getBoolean("LIVECHANGEONPHONEUNLOCK", false));
        showWallpaper();
        run(() -> holder.shows(Color.RED));

        Display display = ShadowDisplay.getDefaultDisplay();
        // The display state is changed along with each broadcast so that code reading the display
        // agrees with the broadcast.
        shadowOf(display).setState(Display.STATE_OFF);
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Half a second of looper time delivers the screen-off broadcast before the display is
        // turned back on.
        idle(500);
        shadowOf(display).setState(Display.STATE_ON);
        service.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        run(() -> holder.shows(Color.BLUE));
        assertEquals(1, prefs.getInt(PrefKeys.CHANGE_INDEX, -1));
    }

    @Test
    public void changesAtTheTimeOfDayNotOnTheInterval() throws Exception {
        AutoWallpaperChangerSettingsActivity settings = chooseFolder();
        // A fixed morning at 07:00, so the 15-minute interval and the 07:30 time of day fall at
        // known offsets.
        DateTime seven = new DateTime(2030, 1, 7, 7, 0);
        DateTimeUtils.setCurrentMillisFixed(seven.getMillis());
        // A 15-minute interval is stored first, so that at 07:20 the interval has run out, which
        // the time-of-day mode must ignore.
        chooseInterval(settings, 1); // 15 Minutes
        chooseInterval(settings, 0); // Time of Day
        // Runs the posts queued by the click, so the time picker dialog exists before it is
        // fetched.
        idle(0);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Every Day at 07:30", ((TextView) settings.findViewById(R.id.interval_summary)).getText().toString());

        showWallpaper();
        run(() -> holder.shows(Color.RED));
        // 07:20: the interval is over, the time of day not yet.
        DateTimeUtils.setCurrentMillisFixed(seven.plusMinutes(20).getMillis());
        // Over a minute of looper time lets any periodic check run at 07:20; the index must stay
        // 0.
        idle(61_000);
        assertEquals(0, prefs.getInt(PrefKeys.CHANGE_INDEX, -1));
        DateTimeUtils.setCurrentMillisFixed(seven.plusMinutes(30).getMillis());
        run(() -> holder.shows(Color.BLUE));

        // An interval chosen afterwards puts the interval mode back.
        chooseInterval(settings, 1);
        // Picking an interval after a time of day stores the INTERVAL mode again under this key.
        assertEquals("INTERVAL", prefs.getString("CONDITIONMODETOCHANGEWALL", null));
    }

    @Test
    public void autoDownloadFetchesFromTheServerWithAnEmptyFolder() throws Exception {
        // No folder is chosen here, so the engine has no local images when auto download is
        // switched on.
        service = Robolectric.setupService(LiveWallpaperService.class);
        AutoWallpaperChangerSettingsActivity settings = AutoWallpaperChangerSettingsActivityTest.openFromPicker();
        settings.findViewById(R.id.auto_download_switch).performClick();
        // REQUESTS is static and shared, so clearing it leaves only the requests made after the
        // wallpaper is shown.
        ContentServer.REQUESTS.clear();
        showWallpaper();
        // Waits until an image URL has been requested, and then checks that the random-wallpaper
        // script was asked for first.
        run(() -> ContentServer.REQUESTS.stream().anyMatch(r -> r.contains("/images/")));
        assertTrue(ContentServer.REQUESTS.contains("wallpapers.example/scripts/v2/get_random_wallpaper.php"));
    }

    private static void chooseInterval(AutoWallpaperChangerSettingsActivity settings, int position) {
        settings.findViewById(R.id.interval_row).performClick();
        // Clicks the item at the position in the list of the latest dialog, which the interval row
        // opened.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.settings_list)).performItemClick(position);
    }

    /** Set after an all-day wallpaper, the live wallpaper stops it: the hourly alarm goes and the all-day id is -1. */
    @Test
    public void replacesTheAllDayWallpaper() throws Exception {
        AllDayWallpaperPreviewActivityTest.apply(AllDayWallpaperPreviewActivityTest.open());
        chooseFolder();
        // 3 is the all-day id that the preview test's apply is waited on to store; the alarm
        // should be set once it is there.
        run(() -> prefs.getInt(PrefKeys.ALL_DAY_ID, -1) == 3);
        AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        showWallpaper();
        // Showing the live wallpaper cancels the all-day alarm and resets its stored id to -1.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(-1, prefs.getInt(PrefKeys.ALL_DAY_ID, 3));
    }

    @After
    public void hide() {
        // The Joda clock is fixed per test; this keeps a fixed time from leaking into later tests.
        DateTimeUtils.setCurrentMillisSystem();
        if (engine != null) {
            // Surface destruction before onDestroy follows the framework's order.
            engine.onSurfaceDestroyed(holder);
            engine.onDestroy();
        }
    }

    /** What the system does when it binds the engine: the engine learns it is not a preview (the attach message itself is dropped). */
    private void attach(LiveWallpaperEngine engine) throws Exception {
        // A hidden framework class, so it is loaded by name and built through reflection.
        Class<?> wrapperClass = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        // The false is isPreview, and 2013 is WindowManager.LayoutParams.TYPE_WALLPAPER; width and
        // height match FrameHolder.
        Object wrapper = ReflectionHelpers.callConstructor(wrapperClass,
                ClassParameter.from(WallpaperService.class, service),
                ClassParameter.from(WallpaperService.class, service),
                ClassParameter.from(Class.forName("android.service.wallpaper.IWallpaperConnection"), null),
                ClassParameter.from(android.os.IBinder.class, null),
                ClassParameter.from(int.class, 2013),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(int.class, FrameHolder.W),
                ClassParameter.from(int.class, FrameHolder.H),
                ClassParameter.from(Rect.class, new Rect()),
                ClassParameter.from(int.class, Display.DEFAULT_DISPLAY),
                ClassParameter.from(int.class, 1),
                ClassParameter.from(android.app.WallpaperInfo.class, null));
        Object caller = ReflectionHelpers.getField(wrapper, "mCaller");
        // The constructor queues the framework's attach on this handler; dropping every queued
        // message keeps it from running, and only the wrapper's fields are used.
        ReflectionHelpers.<android.os.Handler>callInstanceMethod(caller, "getHandler").removeCallbacksAndMessages(null);
        // Engine.isPreview() reads the flag from this wrapper, so the engine sees itself as
        // installed.
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mIWallpaperEngine", wrapper);
    }

    /** Runs the main looper, its clock going on, until the condition holds (20 s at most). */
    private static void run(BooleanSupplier condition) {
        // The deadline uses wall-clock time, because idle moves only the looper's clock, which
        // could otherwise pass 20 seconds at once.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass adds 250 ms of looper time, and the short real sleep gives background
            // threads time to finish their work.
            idle(250);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock on and runs every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void writeImage(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect and the file holds the exact
            // colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The wallpaper's surface: a valid surface whose frames are drawn into a bitmap. */
    static final class FrameHolder implements SurfaceHolder {
        static final int W = 36;
        static final int H = 64;
        /**
         * Every drawn frame lands in this one bitmap, which is never cleared, so the latest frame
         * drawn is what shows reads.
         */
        final Bitmap frame = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        /**
         * Reports itself valid so that a surface validity check passes, though no native surface
         * backs it.
         */
        final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };

        /** The middle of the frame has the colour (within what JPEG keeps of it). */
        boolean shows(int color) {
            int shown = frame.getPixel(W / 2, H / 2);
            // Each channel must be within 15 of the target: a shown red of (245, 8, 0) passes for
            // Color.RED, and (200, 0, 0) fails.
            return Math.abs(Color.red(shown) - Color.red(color)) < 16 && Math.abs(Color.green(shown) - Color.green(color)) < 16
                    && Math.abs(Color.blue(shown) - Color.blue(color)) < 16;
        }

        @Override public Surface getSurface() { return surface; }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, W, H); }
        /**
         * Each lock returns a new Canvas on the same bitmap; since unlockCanvasAndPost does
         * nothing, the drawing is already in the frame when the canvas is unlocked.
         */
        @Override public Canvas lockCanvas() { return new Canvas(frame); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
    }
}
