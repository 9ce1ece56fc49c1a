// androidx.viewpager2 ViewPager2.PageAwareAccessibilityProvider (private there): the pager whose page actions it serves.
package pager;

import androidx.viewpager2.widget.ViewPager2;

public class PageAccessibility {
    public final ViewPager2 host;

    public PageAccessibility(ViewPager2 host) {
        this.host = host;
    }
}
