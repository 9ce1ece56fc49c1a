/*
 * Relays the reward event to an AdapterAdRewardListener by calling onAdRewarded and doing nothing
 * else.
 */
package app.adapter;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdRewardListener;

import java.util.Map;

public abstract class AdRewardEvents {
    public static void notifyAdRewarded(AdapterAdRewardListener adapterAdRewardListener, Map map) {
        adapterAdRewardListener.onAdRewarded();
    }
}
