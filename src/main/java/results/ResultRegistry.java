// androidx.activity ActivityResultRegistry (its state is private in the library): the keys of the launched requests,
// their callbacks, and the results kept until a callback is registered.
package results;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultRegistry {
    /** mRcToKey. */
    public final Map<Integer, String> keysByRequestCode = new HashMap<>();
    /** mKeyToCallback. */
    public final Map<String, CallbackEntry> callbacksByKey = new HashMap<>();
    /** mLaunchedKeys: launched and not yet answered. */
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    /** mPendingResults: raw results (ActivityResult) waiting for a callback. */
    public final Bundle pendingResults = new Bundle();
    /** mParsedPendingResults: parsed results waiting for a callback. */
    public final Map<String, Object> storedResults = new HashMap<>();

    /** Delivers a raw result for requestCode; false when the code is unknown. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = keysByRequestCode.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackEntry entry = callbacksByKey.get(key);
        if (entry != null && entry.callback != null && launchedKeys.remove(key)) {
            entry.callback.onActivityResult(entry.contract.parseResult(resultCode, data));
            return true;
        }
        storedResults.remove(key);
        pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        return true;
    }
}
