// RecyclerView.SavedState (its Parcel constructor is package-private in the library), restored through ParcelableFactory kind 1.
package androidx.recyclerview.widget;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class j1_2 extends AbsSavedState {
    public j1_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
