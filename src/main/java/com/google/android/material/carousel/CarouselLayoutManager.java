// Material carousel CarouselLayoutManager (Material 1.8+, not in the served 1.4.0): the refresh step its posted runnable calls.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    /** Set while the keylines must be recomputed at the next layout. */
    public boolean keylinesDirty;

    /** Refreshes the keyline state (refreshKeylineState): marks the keylines for recomputation. */
    public void p0() {
        keylinesDirty = true;
    }
}
