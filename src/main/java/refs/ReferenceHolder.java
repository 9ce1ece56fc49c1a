// Glide ActiveResources.ResourceWeakReference: a weak reference to an active resource, with its cache key.
package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class ReferenceHolder extends WeakReference<Object> {
    public final Object key;

    public ReferenceHolder(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
