// media3 ProgressiveMediaPeriod as its loader's release callback: its sample queues and its extractor.
package media;

import state.ViewStateHolder;
import tabs.TabView;

public class TabHost implements ViewStateHolder {
    /** One sample queue per track (sampleQueues). */
    public TrackBuffer[] tracks = new TrackBuffer[0];
    /** The extractor adapter (progressiveMediaExtractor). */
    public TabView tabView = new TabView();
}
