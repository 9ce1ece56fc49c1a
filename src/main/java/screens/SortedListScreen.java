// A screen listing wallpapers in a chosen sort order; the member a sorted-list request reads.
package screens;

public abstract class SortedListScreen {
    /** The list's sort order (sent as "sort" unless it names a todays, weekly or monthly list). */
    public String sortOrder;
}
