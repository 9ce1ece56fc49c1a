/*
 * Opens the Pro screen from the main screen's drawer as a user with no purchase. It checks that
 * the status asks for a plan, that no purchase is held and that the premium flag stays false. It
 * also checks that the plan list has one button per plan id, labelled with that id, and that
 * tapping the first plan reports it unavailable.
 */
package hd.uhd.wallpapers.best.quality.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.application.AppLoader;
import image.effects.PrefKeys;

/** The Pro screen on the billing stand-in, which owns nothing and sells nothing (unpaid). */
public class InAppProActivityTest extends AppTest {
    @Test
    public void unpaidUserIsOfferedThePlans() {
        // fromDrawer opens the drawer, taps Go Pro and creates the screen that the tap started.
        InAppProActivity pro = MainActivityTest.fromDrawer(launchMain(), R.id.nav_go_pro, InAppProActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Choose a plan to go Pro.", pro.statusText.getText().toString());
        assertNull(((AppLoader) pro.getApplication()).purchase);
        // Defaults to true, so the check fails unless the flag is stored as false.
        assertFalse(pro.preferences.getBoolean(PrefKeys.PREMIUM_USER, true));
        // One button per entry of planIds, in the same order, as the first label shows.
        assertEquals(InAppProActivity.planIds().size(), pro.plansList.getChildCount());

        Button plan = (Button) pro.plansList.getChildAt(0);
        assertEquals(InAppProActivity.planIds().get(0), plan.getText().toString());
        plan.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A plan the billing side does not offer leaves the user unpaid.
        assertEquals("This plan is not available right now.", pro.statusText.getText().toString());
        assertFalse(pro.preferences.getBoolean(PrefKeys.PREMIUM_USER, true));
    }
}
