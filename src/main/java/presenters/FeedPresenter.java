// A refresh scheduled once at a time (unidentified; possibly ViewPager2 FragmentStateAdapter's grace-period step): ui.tasks.DispatchTask 6 runs it.
package presenters;

public abstract class FeedPresenter {
    /** Whether a refresh is posted and not yet run. */
    public boolean isScheduled;

    public abstract void refresh();
}
