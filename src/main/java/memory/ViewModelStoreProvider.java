// Glide ActiveResources: resources in use, held weakly; cleared references come back on referenceQueue.
package memory;

import refs.ReferenceHolder;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

public class ViewModelStoreProvider {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Map<Object, ReferenceHolder> activeEngineResources = new HashMap<>();

    /** Forgets a reference whose resource was collected (cleanupActiveReference). */
    public synchronized void cleanup(ReferenceHolder ref) {
        if (activeEngineResources.get(ref.key) == ref) {
            activeEngineResources.remove(ref.key);
        }
    }
}
