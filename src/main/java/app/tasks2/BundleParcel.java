/*
 * Wraps a Bundle as a Parcelable so it can be written to and read back from a Parcel. The reading
 * constructor also sets a given class loader on the restored bundle.
 */
package app.tasks2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ui.tasks.ParcelableFactory;

public final class BundleParcel
    implements Parcelable
{

    public BundleParcel(Bundle bundle1)
    {
        bundle = bundle1;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeBundle(bundle);
    }

    public static final Parcelable.Creator<BundleParcel> CREATOR = new ParcelableFactory(7);
    public final Bundle bundle;


    public BundleParcel(Parcel parcel, ClassLoader classloader)
    {
        bundle = parcel.readBundle();
        // Skipped when readBundle gave null, as it does for a bundle written as null.
        if (classloader != null && bundle != null)
            bundle.setClassLoader(classloader);
    }
}
