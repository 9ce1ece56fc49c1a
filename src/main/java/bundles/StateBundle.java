// A library view's SavedState (unidentified), restored through ParcelableFactory kind 4.
package bundles;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class StateBundle extends AbsSavedState {
    public StateBundle(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
