// RecyclerView.SavedState (its Parcel constructor is package-private in the library), restored through ParcelableFactory kind 1.
package androidx.recyclerview.widget;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class RecyclerViewSavedState extends AbsSavedState {
    public RecyclerViewSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
