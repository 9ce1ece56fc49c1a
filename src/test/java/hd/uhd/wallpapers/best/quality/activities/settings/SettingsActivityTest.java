/*
 * Checks the settings screen and the Pro screen reached from the launcher drawer. One test marks
 * the monthly plan as owned in the billing client's static purchase list, checks that the Pro
 * screen recognises the owner and stores the premium flag, and that Manage subscription opens the
 * store page for that plan. The other picks the dark theme, reopens settings to see it in effect
 * and leaves with Back. The purchase list is shared across tests and is emptied after each one.
 */
package hd.uhd.wallpapers.best.quality.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.InAppProActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivityTest;
import image.effects.PrefKeys;

/** The settings screen (manage subscription, theme picker, Back) and the Pro screen when Pro is owned. */
public class SettingsActivityTest extends AppTest {
    /**
     * ownedPurchases is static. Clearing it keeps later tests running as an unpaid user.
     */
    @After
    public void unpaid() {
        BillingClient.ownedPurchases.clear();
    }

    /**
     * The purchase JSON carries only productId, set to the default plan, with an empty signature.
     */
    @Test
    public void manageSubscriptionNamesTheOwnedPlan() throws Exception {
        // The Play account owns the monthly plan: the Pro screen finds it.
        BillingClient.ownedPurchases.add(new Purchase("{\"productId\":\"" + PrefKeys.PLAN_DEFAULT + "\"}", ""));
        // The Pro screen is reached through the drawer item of a freshly launched main screen.
        InAppProActivity pro = MainActivityTest.fromDrawer(launchMain(), R.id.nav_go_pro, InAppProActivity.class);
        // Idling the main looper lets the billing query's callbacks run before the status is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You are a Pro user. Thank you!", pro.statusText.getText().toString());
        // An owner is shown no plans to buy.
        assertEquals(0, pro.plansList.getChildCount());
        Context context = RuntimeEnvironment.getApplication();
        // The ownership check also persists PREMIUM_USER in the app's preferences.
        assertTrue(context.getSharedPreferences(context.getString(R.string.pref_label), 0).getBoolean(PrefKeys.PREMIUM_USER, false));

        // A new launch is used for settings, so it starts with the premium state already stored.
        SettingsActivity settings = MainActivityTest.fromDrawer(launchMain(), R.id.nav_settings, SettingsActivity.class);
        settings.findViewById(R.id.manage_subscription).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store's subscription page is opened with the plan as the sku parameter and the app's
        // package name.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=" + PrefKeys.PLAN_DEFAULT
                + "&package=hd.uhd.wallpapers.best.quality", intent.getDataString());
    }

    @Test
    public void themePickerAndBack() {
        SettingsActivity settings = MainActivityTest.fromDrawer(launchMain(), R.id.nav_settings, SettingsActivity.class);
        // Picking the dark theme stores its index right away.
        settings.findViewById(R.id.theme_dark).performClick();
        SharedPreferences prefs = settings.preferences;
        // The dark choice is stored as 1 under THEME_PREF.
        assertEquals(1, prefs.getInt(SettingsActivity.THEME_PREF, 0));

        // The screen comes back in the dark theme (MixedHelper: 1 is BlackBlueTheme).
        SettingsActivity again = MainActivityTest.fromDrawer(launchMain(), R.id.nav_settings, SettingsActivity.class);
        // resolveAttribute follows references (the true argument), so value.data holds the final
        // colour int of the theme's textColor.
        TypedValue value = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.textColor, value, true);
        // The theme's text colour equals black_blue_text only if the stored theme was applied when
        // the screen was created.
        assertEquals(ContextCompat.getColor(again, R.color.black_blue_text), value.data);

        // Back goes through the dispatcher, so any back callback the screen registers is used.
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.isFinishing());
    }
}
