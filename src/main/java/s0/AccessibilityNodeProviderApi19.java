// androidx.core AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19 (package-private there): the platform provider over a compat one.
package s0;

import android.view.accessibility.AccessibilityNodeProvider;

public class AccessibilityNodeProviderApi19 extends AccessibilityNodeProvider {
    public final Object compat;

    public AccessibilityNodeProviderApi19(Object compat) {
        this.compat = compat;
    }
}
