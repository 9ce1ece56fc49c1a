// Material BottomSheetBehavior.SavedState (a protected class in the library), restored through ParcelableFactory kind 2.
package sheet;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class ParcelableHolder extends AbsSavedState {
    public ParcelableHolder(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
