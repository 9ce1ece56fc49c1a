// Calls ViewPager's package-private setScrollState and populate (no public equivalents) for ui.tasks.DispatchTask 0 (its end-of-scroll runnable).
package androidx.viewpager.widget;

public final class ViewPagerFields {
    private ViewPagerFields() {
    }

    public static void setScrollState(ViewPager pager, int state) {
        pager.setScrollState(state);
    }

    public static void populate(ViewPager pager) {
        pager.populate();
    }
}
