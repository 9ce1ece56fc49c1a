// androidx.activity ActivityResultRegistry.CallbackAndContract: a registered result callback and its contract.
package results;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * ResultRegistry.dispatchResult calls back through an entry only when its callback is non-null and
 * its key is still launched.
 */
public final class CallbackEntry {
    public final ActivityResultCallback callback;
    /**
     * Turns the raw result code and Intent into the value the callback receives.
     */
    public final ActivityResultContract contract;

    public CallbackEntry(ActivityResultCallback callback, ActivityResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
