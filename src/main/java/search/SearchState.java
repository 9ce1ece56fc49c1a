// AppCompat SearchView.SavedState (package-private in the library), restored through ParcelableFactory kind 10.
package search;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class SearchState extends AbsSavedState {
    public SearchState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
