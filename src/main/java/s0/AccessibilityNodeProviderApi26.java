// androidx.core AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26 (package-private there).
package s0;

/**
 * Adds no behaviour of its own; the superclass keeps the compat object.
 */
public class AccessibilityNodeProviderApi26 extends AccessibilityNodeProviderApi19 {
    public AccessibilityNodeProviderApi26(Object compat) {
        super(compat);
    }
}
