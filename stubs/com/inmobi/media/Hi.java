// Stand-in for InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin): internal class Hi, the payload of the callback app.clock.render.DeferredTask 4 runs.
package com.inmobi.media;

public class Hi {
}
