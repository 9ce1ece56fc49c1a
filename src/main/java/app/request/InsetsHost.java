// A screen whose app bar is padded below the status bar by TaggedDelegate's window-insets role (TD-5).
package app.request;

import android.view.View;

public interface InsetsHost {
    /** The screen's root; its R.id.appBarContainer gets the status-bar padding. */
    View getHostView();
}
