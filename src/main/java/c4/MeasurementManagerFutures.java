// androidx.privacysandbox MeasurementManagerFutures.Api33Ext5JavaImpl (not served; internal of a bundled library), the member the code reads: a_5 = mMeasurementManager.
package c4;

import android.view.InputEvent;
import android.net.Uri;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MeasurementManagerFutures {
    public final MeasurementManager a_5;

    public MeasurementManagerFutures(MeasurementManager measurementManager) {
        this.a_5 = measurementManager;
    }

    /** androidx.privacysandbox MeasurementManager: e = registerSource(attributionSource, inputEvent), a suspend call. */
    public interface MeasurementManager {
        Object e(Uri attributionSource, InputEvent inputEvent, Continuation<? super Unit> cont);
    }
}
