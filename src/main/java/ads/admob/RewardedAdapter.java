/*
 * Loads a rewarded ad with RewardedAd.load, using the config's unit ID and the callback of the
 * RewardedListener created in the constructor. onLoadError reports failures as a GMAAdsError built
 * from the config.
 */
package ads.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import adbase.BaseAdWrapper;
import adcore.AdConfig;
import adcore.FullscreenAd;

public final class RewardedAdapter extends BaseAdWrapper implements FullscreenAd {

   @Override
   public void onLoadError() {

      GMAAdsError error = GMAAdsError.a(config);
      errorHandler.handleError(error);
   }

   public RewardedAdapter(Context context, AdConfig config, Object loader,
                   IAdsErrorHandler adLoadCallback, int type) {

      super(context, config, loader, adLoadCallback, type);
      listenerHolder = new RewardedListener();
   }

   @Override
   public void loadAd(AdRequest req) {

      // The cast relies on the constructor having stored a RewardedListener; the result arrives
      // asynchronously through its callback.
      RewardedListener holder = (RewardedListener) listenerHolder;
      RewardedAd.load(context, config.adUnitId, req, holder.callback);
   }
}
