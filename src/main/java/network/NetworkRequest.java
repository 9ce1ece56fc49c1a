// Volley Request as ExecutorDelivery sees it: its lock, the delivered flag and its event markers.
package network;

import java.util.ArrayList;
import java.util.List;

public class NetworkRequest<T> {
    public final Object lock = new Object();
    public boolean responseDelivered;
    public final List<String> markers = new ArrayList<>();

    public void addMarker(String tag) {
        markers.add(tag);
    }
}
