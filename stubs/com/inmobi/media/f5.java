// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class f5, its Custom Tabs navigation callback; the stand-in ignores the events.
package com.inmobi.media;

import android.os.Bundle;

public class f5 {
    /** A Custom Tabs navigation event (started, finished, failed, ...) of the ad's landing page. */
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }
}
