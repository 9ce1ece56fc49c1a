package hd.uhd.wallpapers.best.quality;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.SplashScreen;
import hd.uhd.wallpapers.best.quality.room.GalleryDatabase;
import server.ContentServer;

/** Base of the app's tests: Robolectric, with the content server's stand-in started and the *.example hosts mapped to it. */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    /** Loads the server's stand-in outside Robolectric's sandboxes, so that every test class shares one server. */
    public static final class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("server.").build();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /**
     * One app per process on a device, a new one per test here: drops the process-wide singletons that keep an
     * earlier test's Application (the AndroidViewModel factory, the Room database).
     */
    @Before
    public void dropSingletons() {
        clearStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        clearStatic(GalleryDatabase.class, "instance");
    }

    public static void clearStatic(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the app as the home screen does (the manifest's launcher intent) and goes on as a user would: through
     * the splash and, the first time, the terms' Continue, to the screen that the splash opens.
     */
    public static MainActivity launchMain() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (splash.termsContainer.getVisibility() == View.VISIBLE) {
                splash.findViewById(R.id.tx_continue).performClick();
            }
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        MainActivity main = next(splash, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Creates and shows the screen that {@code from} last started, with its intent, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (and waits for background threads) until the condition holds, failing after 20 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
