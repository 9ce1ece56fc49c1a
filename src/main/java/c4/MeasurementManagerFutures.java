// androidx.privacysandbox MeasurementManagerFutures.Api33Ext5JavaImpl (not served; internal of a bundled library), the member the code reads.
package c4;

import android.view.InputEvent;
import android.net.Uri;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MeasurementManagerFutures {
    public final MeasurementManager measurementManager;

    public MeasurementManagerFutures(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    /** androidx.privacysandbox MeasurementManager: registerSource is a suspend call. */
    public interface MeasurementManager {
        Object registerSource(Uri attributionSource, InputEvent inputEvent, Continuation<? super Unit> cont);
    }
}
