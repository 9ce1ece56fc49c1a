// DrawerLayout.SavedState (a protected class in the library), restored through ParcelableFactory kind 6.
package drawer;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class DrawerState extends AbsSavedState {
    public DrawerState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
