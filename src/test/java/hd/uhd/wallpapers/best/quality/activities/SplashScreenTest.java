package hd.uhd.wallpapers.best.quality.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import com.unity3d.mediation.LevelPlay;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;

import alarm.AllDayScheduler;
import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.preview.AllDayWallpaperPreviewActivityTest;
import hd.uhd.wallpapers.best.quality.application.AppLoader;
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AllDayBroadcastReceiver;
import image.effects.PrefKeys;
import server.ContentServer;
import splash.LinkSpan;
import time.DateTimeFormats;

public class SplashScreenTest extends AppTest {
    static final String VERSION_SCRIPT = "wallpaper-api.example/scripts/get_database_version.php";

    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getString(R.string.pref_label), 0);
        OnBoardingActivity.showMode = 0;
        OnBoardingActivity.planIds = null;
    }

    /** Runs the main looper with its clock going on (the splash's steps are delayed posts) until the condition holds. */
    static void run(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static SplashScreen launch(Intent intent) {
        return Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
    }

    static SplashScreen launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    static long versionRequests() {
        return ContentServer.REQUESTS.stream().filter(VERSION_SCRIPT::equals).count();
    }

    // The launcher intent starts the splash in the app's Application, themed, with its bars' colour, the logo in
    // the middle and the loading shown; Back does not leave it.
    @Test
    public void launcherShowsTheSplashAndSwallowsBack() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        SplashScreen splash = launch(launcher);

        assertTrue(splash.getApplication() instanceof AppLoader);
        assertEquals(splash, ((AppLoader) splash.getApplication()).currentActivity);
        TypedValue bar = new TypedValue();
        splash.getTheme().resolveAttribute(R.attr.colorPrimaryCopy, bar, true);
        assertEquals(bar.data, ((ColorDrawable) splash.getWindow().getDecorView().getBackground()).getColor());
        assertEquals(splash.getResources().getDisplayMetrics().heightPixels / 2,
                ((ViewGroup.MarginLayoutParams) splash.findViewById(R.id.app_logo).getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.database_loading_container).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.terms_n_policy_container).getVisibility());

        splash.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(splash.isFinishing());
    }

    // With no network the splash asks nothing and shows the offline dialog; Settings opens the network settings.
    @Test
    public void offlineShowsTheDialogAndSettingsOpensNetworkSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        long asked = versionRequests();
        launch();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Application cannot load due to no Internet Connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(asked, versionRequests());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    // Retry: once the network is back, it goes on with the start (server check, then the terms).
    @Test
    public void retryGoesOnOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = launch();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        long asked = versionRequests();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(() -> splash.termsContainer.getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
        assertEquals(asked + 1, versionRequests());
    }

    // The first launch asks the server; its answer goes into the prefs (version, ad tuning, onboarding mode,
    // plans, next check in 300 s), the database update runs, and the start goes on to the terms.
    @Test
    public void serverAnswerIsStoredAndTheTermsFollow() {
        long asked = versionRequests();
        SplashScreen splash = launch();
        run(() -> splash.termsContainer.getVisibility() == View.VISIBLE);

        assertEquals(asked + 1, versionRequests());
        assertEquals(3, prefs.getInt("CURRENTDATABASEVERSION", 0));
        assertEquals(2, prefs.getInt("bskipfrequncy", 0));
        assertEquals("hd.uhd.wallpapers.best.quality", prefs.getString("mpkgname", null));
        assertEquals(1, prefs.getInt(PrefKeys.SHOW_MODE, -1));
        assertEquals(1, OnBoardingActivity.showMode);
        assertEquals("us,gb", prefs.getString(PrefKeys.COUNTRY_CODES, null));
        assertArrayEquals(new String[] {PrefKeys.PLAN_M, PrefKeys.PLAN_COMMON}, OnBoardingActivity.planIds);
        DateTime next = DateTimeFormats.ISO.parseDateTime(prefs.getString(PrefKeys.NEXT_CHECK_TIME, null));
        assertTrue(next.isAfter(new DateTime().plusSeconds(290)));
        run(() -> prefs.getInt("DATABASEVERSION", 0) == 3);
    }

    // The server's error answer: nothing is stored and the start goes on to the terms.
    @Test
    public void serverErrorGoesOnToTheTerms() {
        ContentServer.FAILING_HOSTS.add("wallpaper-api.example");
        try {
            long asked = versionRequests();
            SplashScreen splash = launch();
            run(() -> splash.termsContainer.getVisibility() == View.VISIBLE);
            assertEquals(asked + 1, versionRequests());
            assertNull(prefs.getString(PrefKeys.NEXT_CHECK_TIME, null));
            assertFalse(prefs.contains("CURRENTDATABASEVERSION"));
        } finally {
            ContentServer.FAILING_HOSTS.remove("wallpaper-api.example");
        }
    }

    // The terms' links open their pages, the ads switch stores the choice and passes it to the ads SDK, and Continue stores the acceptance and
    // opens MainActivity in a new task.
    @Test
    public void termsLinksToggleAndContinue() {
        SplashScreen splash = launch();
        run(() -> splash.termsContainer.getVisibility() == View.VISIBLE);

        TextView terms = splash.findViewById(R.id.tx_terms_privacy);
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals("Terms of Service")) {
                link.onClick(terms);
            }
        }
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(LinkSpan.TERMS_URL, page.getDataString());

        splash.findViewById(R.id.unity_toggle).performClick();
        assertFalse(prefs.getBoolean("UNITYADSPERSONALISE", true));
        assertEquals(Boolean.FALSE, LevelPlay.consent);

        splash.findViewById(R.id.tx_continue).performClick();
        assertTrue(prefs.getBoolean("TERMSNPRIVACYACCEPTED", false));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(splash.isFinishing());
    }

    // A second launch reads what the first launch's answer stored (no server request before the next
    // check time; mode and plans from the prefs; the ads choice passed to the SDK before its init) and, the terms
    // accepted, goes straight to MainActivity.
    @Test
    public void secondLaunchReadsWhatTheFirstStored() {
        SplashScreen first = launch();
        run(() -> first.termsContainer.getVisibility() == View.VISIBLE);
        first.findViewById(R.id.unity_toggle).performClick();
        first.findViewById(R.id.tx_continue).performClick();
        shadowOf(app).getNextStartedActivity();
        OnBoardingActivity.showMode = 0;
        OnBoardingActivity.planIds = null;
        LevelPlay.consent = null; // a new process: the SDK knows nothing yet
        long asked = versionRequests();

        SplashScreen second = launch();
        run(() -> second.isFinishing());
        assertEquals(asked, versionRequests());
        assertEquals(1, OnBoardingActivity.showMode);
        assertArrayEquals(new String[] {PrefKeys.PLAN_M, PrefKeys.PLAN_COMMON}, OnBoardingActivity.planIds);
        assertEquals(View.GONE, second.termsContainer.getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Boolean.FALSE, LevelPlay.consent);
    }

    // With an all-day set applied and its alarm gone (a restart drops alarms and their intents), the launch arms the hourly alarm for
    // that set again.
    @Test
    public void launchRestoresTheAllDayAlarm() {
        AllDayWallpaperPreviewActivityTest.apply(AllDayWallpaperPreviewActivityTest.open());
        run(() -> prefs.getInt(PrefKeys.ALL_DAY_ID, -1) == 3);
        ShadowAlarmManager.reset();
        ShadowPendingIntent.reset();

        launch();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AllDayScheduler.REQUEST_CODE, shadowOf(alarm.operation).getRequestCode());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AllDayBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(3, fired.getIntExtra(AllDayBroadcastReceiver.EXTRA_ID, -1));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(0, at.get(Calendar.MINUTE) * 60 + at.get(Calendar.SECOND));
    }
}
