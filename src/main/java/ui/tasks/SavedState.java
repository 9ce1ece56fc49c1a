// A library view's SavedState (unidentified), restored through ParcelableFactory kind 0.
package ui.tasks;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class SavedState extends AbsSavedState {
    public SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
