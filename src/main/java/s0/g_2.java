// androidx.core AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26 (package-private there).
package s0;

public class g_2 extends f_2 {
    public g_2(Object compat) {
        super(compat);
    }
}
