// A library view's SavedState (unidentified), restored through ParcelableFactory's default kind.
package fallback;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class Fallback extends AbsSavedState {
    public Fallback(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
