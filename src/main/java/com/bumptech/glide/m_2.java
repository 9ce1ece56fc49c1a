// Glide RequestManager (its lifecycle field is package-private there): the lifecycle it adds itself to once on the main thread.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    /** Glide's Lifecycle (ActivityFragmentLifecycle): its listeners. */
    public static class Lifecycle {
        public final List<m_2> listeners = new ArrayList<>();

        /** addListener. */
        public void c(m_2 listener) {
            listeners.add(listener);
        }
    }

    public final Lifecycle c;

    public m_2(Lifecycle lifecycle) {
        this.c = lifecycle;
    }
}
