// A Custom Tabs session's callback holder (androidx.browser CustomTabsClient's callback wrapper): forwards its events to the callback.
package tabs;

import com.inmobi.media.f5;

public final class TabsCallbackHolder {
    public final f5 callback;

    public TabsCallbackHolder(f5 callback) {
        this.callback = callback;
    }
}
