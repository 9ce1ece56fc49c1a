// A library view's SavedState (unidentified), restored through ParcelableFactory kind 8.
package bottom;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class BottomState extends AbsSavedState {
    public BottomState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
