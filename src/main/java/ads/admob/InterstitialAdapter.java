/*
 * Loads an interstitial ad with InterstitialAd.load, using the config's unit ID and the callback
 * of the InterstitialListener created in the constructor. onLoadError turns the config into a
 * GMAAdsError and passes it to the error handler.
 */
package ads.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import adbase.BaseAdWrapper;
import adcore.AdConfig;
import adcore.FullscreenAd;

public final class InterstitialAdapter extends BaseAdWrapper implements FullscreenAd {

   @Override
   public void onLoadError() {

      // Builds the error from this adapter's config and hands it to the error handler.
      GMAAdsError error = GMAAdsError.a(config);
      errorHandler.handleError(error);
   }

   public InterstitialAdapter(Context context, AdConfig config, Object loader,
                       IAdsErrorHandler adLoadCallback, int type) {
      super(context, config, loader, adLoadCallback, type);
      listenerHolder = new InterstitialListener();
   }

   @Override
   public void loadAd(AdRequest req) {

      // The load result arrives later through the holder's callback, not as a return value, so
      // loadAd returns before the ad is ready.
      InterstitialListener holder = (InterstitialListener) listenerHolder;
      InterstitialAd.load(context, config.adUnitId, req, holder.callback);
   }
}
