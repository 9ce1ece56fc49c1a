// View binding of a thumbnail item with a progress bar (the holders of TileHolder and ViewHolderAdapter).
package app.wallpaper.adapters;

import android.view.View;
import android.widget.ProgressBar;

public class ItemBinding {
    public final View root;
    /** Shown while the item's image loads. */
    public final ProgressBar progressBar;

    public ItemBinding(View root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }
}
