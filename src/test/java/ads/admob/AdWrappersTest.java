/*
 * Builds interstitial, rewarded and banner wrappers that all report errors into one shared list,
 * runs their loads and drains the main looper. It then checks that each wrapper's listener
 * recorded a no-fill error and that the banner placed its view in the container. Last, it calls
 * the interstitial's onLoadError and checks that this adds exactly one error naming the
 * interstitial's unit.
 */
package ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.GMAAdsError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import adcore.AdConfig;
import adload.AdLoadHandler;
import hd.uhd.wallpapers.best.quality.AppTest;
import ui.tasks.DispatchTask;

/** The ad wrappers' loads (ui.tasks.DispatchTask 14-16) on the stand-in ads, which never fill. */
public class AdWrappersTest extends AppTest {
    @Test
    public void loadsEndInTheirFailurePath() {
        Context context = RuntimeEnvironment.getApplication();
        List<GMAAdsError> errors = new ArrayList<>();

        InterstitialAdapter interstitial = new InterstitialAdapter(context, new AdConfig("interstitial-unit"), new AdLoadHandler(), errors::add, 0);
        RewardedAdapter rewarded = new RewardedAdapter(context, new AdConfig("rewarded-unit"), new AdLoadHandler(), errors::add, 0);
        RelativeLayout container = new RelativeLayout(context);
        BannerAdapter banner = new BannerAdapter(context, container, new AdLoadHandler(), new AdConfig("banner-unit"), 320, 50, errors::add);
        // Kinds 14, 15 and 16 start the interstitial, rewarded and banner loads in turn, each run
        // at once on the test thread.
        new DispatchTask(interstitial, 14).run();
        new DispatchTask(rewarded, 15).run();
        new DispatchTask(banner, 16).run();
        // Runs the queued main-looper work so the load callbacks have reached the listeners before
        // the assertions read lastError.
        shadowOf(Looper.getMainLooper()).idle();

        InterstitialListener interstitialListener = (InterstitialListener) interstitial.listenerHolder;
        assertNull(interstitialListener.ad);
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, interstitialListener.lastError.getCode());
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, ((RewardedListener) rewarded.listenerHolder).lastError.getCode());
        // The banner's ad view is added to the container even though the load fails, so it is the
        // container's first child.
        assertSame(banner.adView, container.getChildAt(0));
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, ((BannerListener) banner.listenerHolder).lastError.getCode());

        // Showing an ad that never loaded reports "not loaded" to the wrapper's error handler.
        interstitial.onLoadError();
        // The failed loads put their errors only in the listeners, not in the list, so its single
        // entry comes from onLoadError alone.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).message.contains("interstitial-unit"));
    }
}
