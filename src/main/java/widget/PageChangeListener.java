// A pager page listener (ViewPager.OnPageChangeListener shape: scroll state, selected page, scroll offset).
package widget;

public interface PageChangeListener {
    void onStateChanged(int state);

    void onIntChanged(int position);

    void onFloatChanged(int position, float offset);
}
