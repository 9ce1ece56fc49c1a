package hd.uhd.wallpapers.best.quality;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fragments.WallpapersFragment;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.SplashScreen;

/**
 * Starts the app as its host would: the launcher (SplashScreen) under Robolectric with the content server's
 * stand-in, on through the server check, the terms and Continue to MainActivity, saving a PNG of each screen
 * under target/app-run/. Not a test (surefire's default patterns do not match it); run it with
 * {@code mvn -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppRun extends AppTest {
    static final File OUT = new File("target/app-run");

    @Test
    public void run() throws Exception {
        // The manifest's launcher activity, started as the home screen would.
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        SplashScreen splash = (SplashScreen) Robolectric.buildActivity(launcherClass, launcher).setup().get();
        shot(splash, "1-splash.png");

        runUntil(() -> splash.termsContainer.getVisibility() == View.VISIBLE);
        runFor(1500); // the terms fade in
        shot(splash, "2-terms.png");

        splash.findViewById(R.id.tx_continue).performClick();
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertNotNull("Continue opened nothing", next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        WallpapersFragment grid = (WallpapersFragment) ((FragmentPagerItemAdapter) main.viewPager.getAdapter()).getPage(0);
        runUntil(() -> grid.recyclerView.getChildCount() > 0 && thumbnailsLoaded(grid.recyclerView));
        // Glide's cross-fade of each thumbnail starts at its first draw and runs by the clock: draw, let it end, shoot.
        draw(main);
        runFor(1000);
        shot(main, "3-main.png");
    }

    static boolean thumbnailsLoaded(ViewGroup tiles) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (((ImageView) tiles.getChildAt(i).findViewById(R.id.grid_image)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main looper, its clock going on, until the condition holds. */
    static void runUntil(java.util.function.BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static void runFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Draws the activity's window (its decor view) into a bitmap. */
    static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the activity's window and saves it as a PNG. */
    static void shot(Activity activity, String name) throws IOException {
        Bitmap bitmap = draw(activity);
        OUT.mkdirs();
        File file = new File(OUT, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppRun: " + activity.getClass().getSimpleName() + " -> " + file.getAbsolutePath());
    }
}
