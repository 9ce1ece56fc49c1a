// The splash screen's Back handler: while enabled, Back is swallowed so the start-up cannot be left half done.
package splash;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
        // Nothing: Back does not leave the splash screen.
    }
}
