package hd.uhd.wallpapers.best.quality.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.time.Duration;
import java.util.ArrayList;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.settings.SettingsActivity;
import hd.uhd.wallpapers.best.quality.application.AppLoader;

public class MainActivityTest extends AppTest {
    /** From the launcher, the tabs come from EventDispatcher's tab role; the ads SDK init fails (stand-in) and is retried 25 s later. */
    @Test
    public void tabsAndAdsInitRetry() {
        MainActivity main = launchMain();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, main.viewPager.getAdapter().getCount());
        assertEquals("Categories", main.viewPager.getAdapter().getPageTitle(1).toString());
        ViewGroup strip = (ViewGroup) main.tabLayout.getChildAt(0);
        assertEquals(6, strip.getChildCount());
        strip.getChildAt(5).performClick();
        assertEquals(5, main.viewPager.getCurrentItem());

        AppLoader app = (AppLoader) main.getApplication();
        assertFalse(app.isInitialized);
        assertFalse(app.isInitializing);
        assertTrue(app.handler.hasCallbacks(app.initRunnable));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertTrue(app.handler.hasCallbacks(app.initRunnable));
        assertFalse(app.isInitialized);
    }

    /**
     * The toolbar's drawer toggle (DrawerToggleListener) opens the drawer, whose Settings entry opens SettingsActivity;
     * Dark picked there gives the main screen the dark theme when it is back in front.
     */
    @Test
    public void drawerOpensSettingsWhoseThemeReachesTheMainScreen() {
        MainActivity main = launchMain();
        SettingsActivity settings = fromDrawer(main, R.id.nav_settings, SettingsActivity.class);
        // The system's day mode: both in the light theme.
        assertEquals(R.style.WhiteTheme, themeOf(main));
        assertEquals(R.style.WhiteTheme, themeOf(settings));

        settings.findViewById(R.id.theme_dark).performClick();
        settings.getOnBackPressedDispatcher().onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
        shadowOf(Looper.getMainLooper()).idle();
        // Built again, in the dark theme, as is the next launch's main screen.
        assertTrue(main.isDestroyed());
        assertEquals(R.style.BlackBlueTheme, themeOf(launchMain()));
    }

    /** Opens the drawer with the toolbar's toggle, taps its entry and creates the screen that the entry started. */
    public static <T extends Activity> T fromDrawer(MainActivity main, int entry, Class<T> screen) {
        ArrayList<View> toggle = new ArrayList<>();
        main.findViewById(R.id.toolbar).findViewsWithText(toggle, main.getString(R.string.drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        // The drawer slides in as the window is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = main.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(main.drawerLayout.isDrawerVisible(GravityCompat.START));
        main.findViewById(entry).performClick();
        return next(main, screen);
    }

    /** Taps the tab strip's tab at this position; its page. */
    @SuppressWarnings("unchecked")
    public static <T> T tab(MainActivity main, int position) {
        ((ViewGroup) main.tabLayout.getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) ((FragmentPagerItemAdapter) main.viewPager.getAdapter()).getPage(position);
    }

    static int themeOf(Activity activity) {
        return ReflectionHelpers.callInstanceMethod(activity, "getThemeResId");
    }
}
