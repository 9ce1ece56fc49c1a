// androidx.core ViewCompat's static view map (sViewPropertyAnimatorMap); read only to initialise ViewCompat.
package views;

import java.util.WeakHashMap;

public final class ViewTags {
    public static WeakHashMap viewMap;

    private ViewTags() {
    }
}
