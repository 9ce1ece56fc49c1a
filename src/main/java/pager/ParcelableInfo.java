// ViewPager2.SavedState (package-private in the library), restored through ParcelableFactory kind 3.
package pager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class ParcelableInfo extends View.BaseSavedState {
    public int position;
    public int offset;
    public Parcelable savedState;

    /** Reads only the parent state; the caller reads position, offset and savedState. */
    public ParcelableInfo(Parcel in) {
        super(in);
    }

    public ParcelableInfo(Parcel in, ClassLoader loader) {
        super(in, loader);
        position = in.readInt();
        offset = in.readInt();
        savedState = in.readParcelable(loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(position);
        out.writeInt(offset);
        out.writeParcelable(savedState, flags);
    }
}
