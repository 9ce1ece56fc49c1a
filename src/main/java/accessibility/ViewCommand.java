// androidx.core AccessibilityViewCommand as the merged classes implement it: runs an accessibility action on a view (here without its arguments).
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean onViewChanged(View view);
}
