// A screen listing wallpapers in a chosen sort order (fragments.WallpapersFragment); the member a sorted-list request reads.
package screens;

import androidx.fragment.app.Fragment;

public abstract class SortedListScreen extends Fragment {
    /** The list's sort order (sent as "sort" unless it names a todays, weekly or monthly list). */
    public String sortOrder;
}
