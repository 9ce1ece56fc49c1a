// Material DropdownMenuEndIconDelegate (package-private in Material): keeps the dropdown arrow in step with the popup.
package endicons;

import android.widget.AutoCompleteTextView;

public abstract class DropdownDelegate {
    public AutoCompleteTextView textView;
    /** Whether the popup was showing at the last sync (dropdownPopupDirty's counterpart). */
    public boolean dropdownShown;

    /** Turns the end icon to the expanded or collapsed state. */
    public abstract void setExpanded(boolean expanded);
}
