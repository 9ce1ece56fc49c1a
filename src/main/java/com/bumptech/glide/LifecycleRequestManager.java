// Glide RequestManager (its lifecycle field is package-private there): the lifecycle it adds itself to once on the main thread.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRequestManager {
    /** Glide's Lifecycle (ActivityFragmentLifecycle): its listeners. */
    public static class Lifecycle {
        public final List<LifecycleRequestManager> listeners = new ArrayList<>();

        public void addListener(LifecycleRequestManager listener) {
            listeners.add(listener);
        }
    }

    public final Lifecycle lifecycle;

    public LifecycleRequestManager(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
