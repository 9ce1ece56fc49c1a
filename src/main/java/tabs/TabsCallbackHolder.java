// A Custom Tabs session's callback holder (androidx.browser CustomTabsClient's callback wrapper): forwards its events to the callback.
package tabs;

import com.inmobi.media.f5_2;

public final class TabsCallbackHolder {
    public final f5_2 callback;

    public TabsCallbackHolder(f5_2 callback) {
        this.callback = callback;
    }
}
