// A library view's SavedState (unidentified), restored through ParcelableFactory kind 5.
package colors;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class ColorState extends AbsSavedState {
    public ColorState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
