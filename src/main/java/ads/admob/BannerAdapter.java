/*
 * Shows a Mobile Ads banner inside a given layout. The constructor hands context, config, loader
 * and error handler to the base wrapper with type 1, creates the AdView and stores a
 * BannerListener as the listener holder. loadAd then attaches the view to the container, sizes it,
 * sets the unit ID and listener, and starts the request.
 */
package ads.admob;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import adbase.BaseAdWrapper;
import adcore.AdConfig;
import adload.AdLoadHandler;

public final class BannerAdapter extends BaseAdWrapper {
   public final AdView adView;
   public final RelativeLayout adContainer;
   public final int adHeight;
   public final int adWidth;

   public BannerAdapter(Context context, RelativeLayout adLayout, AdLoadHandler loader, AdConfig config,
                        int width, int height, IAdsErrorHandler adLoadCallback) {

      super(context, config, loader, adLoadCallback, 1);
      adContainer = adLayout;
      adWidth = width;
      adHeight = height;
      adView = new AdView(context);
      listenerHolder = new BannerListener();
   }

   @Override
   public void loadAd(AdRequest req) {

      // With a null container nothing is attached or loaded. The AdView itself is always created
      // by the constructor.
      if (adContainer != null && adView != null) {

         adContainer.addView(adView);
         AdSize adSize = new AdSize(adWidth, adHeight);
         adView.setAdSize(adSize);
         adView.setAdUnitId(config.adUnitId);
         // This cast holds because the constructor stores a BannerListener in listenerHolder.
         BannerListener holder = (BannerListener) listenerHolder;
         adView.setAdListener(holder.adListener);
         adView.loadAd(req);
      }
   }
}
