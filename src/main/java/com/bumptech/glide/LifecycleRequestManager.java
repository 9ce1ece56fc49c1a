// Glide RequestManager (its lifecycle field is package-private there): the lifecycle it adds itself to once on the main thread.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRequestManager {
    /** Glide's Lifecycle (ActivityFragmentLifecycle): its listeners. */
    public static class Lifecycle {
        public final List<LifecycleRequestManager> listeners = new ArrayList<>();

        /** addListener. */
        public void c(LifecycleRequestManager listener) {
            listeners.add(listener);
        }
    }

    public final Lifecycle c;

    public LifecycleRequestManager(Lifecycle lifecycle) {
        this.c = lifecycle;
    }
}
