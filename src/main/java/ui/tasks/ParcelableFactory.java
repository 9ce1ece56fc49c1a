/*
 * Rebuilds saved view and component state from a Parcel, choosing the class from the integer type
 * given at construction. Each instance acts as a Parcelable.ClassLoaderCreator for one class. Both
 * createFromParcel overloads and newArray switch on the same type: 0 to 11 map to specific
 * classes, and any other value maps to Fallback. The overload without a loader passes null
 * wherever the other passes its loader.
 */
package ui.tasks;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerViewSavedState;

import bottom.BottomState;

import bundles.StateBundle;

import colors.ColorState;

import drawer.DrawerState;

import androidx.customview.view.AbsSavedState;

import fallback.Fallback;

import pager.ParcelableInfo;

import app.tasks2.BundleParcel;

import search.SearchState;

import sheet.ParcelableHolder;

import androidx.appcompat.widget.Toolbar;

public final class ParcelableFactory implements Parcelable.ClassLoaderCreator {
    /**
     * Selects the class in all three methods. It must match the class whose parcel is being read,
     * since each constructor consumes the parcel in its own way.
     */
    public final int type;

    public ParcelableFactory(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        // Android calls this overload when a class loader is available, and the loader is handed
        // to each state constructor.
        switch (this.type) {
            case 0: {
                return new SavedState(in, loader);
            }
            case 1: {
                return new RecyclerViewSavedState(in, loader);
            }
            case 2: {
                return new ParcelableHolder(in, loader);
            }
            case 3: {
                // From Android N, the constructor that takes a loader reads everything. Older
                // versions use the single-argument constructor and then read position, offset and
                // the saved state in that order, which must match the order they were written. The
                // nested state is read with a null loader even in this overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return new ParcelableInfo(in, loader);
                }
                ParcelableInfo parcelableInfo = new ParcelableInfo(in);
                parcelableInfo.position = in.readInt();
                parcelableInfo.offset = in.readInt();
                parcelableInfo.savedState = in.readParcelable(null);
                return parcelableInfo;
            }
            case 4: {
                return new StateBundle(in, loader);
            }
            case 5: {
                return new ColorState(in, loader);
            }
            case 6: {
                return new DrawerState(in, loader);
            }
            case 7: {
                return new BundleParcel(in, loader);
            }
            case 8: {
                return new BottomState(in, loader);
            }
            case 9: {
                return new Toolbar.SavedState(in, loader);
            }
            case 10: {
                return new SearchState(in, loader);
            }
            case 11: {
                // Type 11 accepts only a parcel whose first parcelable is null and returns the
                // shared AbsSavedState.EMPTY_STATE rather than a new object. Any non-null value
                // throws IllegalStateException.
                if (in.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            }
            // Any type outside 0 to 11, including a negative one, reads a Fallback.
            default: {
                return new Fallback(in, loader);
            }
        }
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (this.type) {
            case 0: {
                return new SavedState(in, null);
            }
            case 1: {
                return new RecyclerViewSavedState(in, null);
            }
            case 2: {
                return new ParcelableHolder(in, null);
            }
            case 3: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return new ParcelableInfo(in, null);
                }
                ParcelableInfo parcelableInfo = new ParcelableInfo(in);
                parcelableInfo.position = in.readInt();
                parcelableInfo.offset = in.readInt();
                parcelableInfo.savedState = in.readParcelable(null);
                return parcelableInfo;
            }
            case 4: {
                return new StateBundle(in, null);
            }
            case 5: {
                return new ColorState(in, null);
            }
            case 6: {
                return new DrawerState(in, null);
            }
            case 7: {
                return new BundleParcel(in, null);
            }
            case 8: {
                return new BottomState(in, null);
            }
            case 9: {
                return new Toolbar.SavedState(in, null);
            }
            case 10: {
                return new SearchState(in, null);
            }
            case 11: {
                if (in.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            }
            default: {
                return new Fallback(in, null);
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Allocates an array of the class that type selects, with length size. Type 11 gives
        // AbsSavedState, and unknown types give Fallback.
        switch (this.type) {
            case 0: {
                return new SavedState[size];
            }
            case 1: {
                return new RecyclerViewSavedState[size];
            }
            case 2: {
                return new ParcelableHolder[size];
            }
            case 3: {
                return new ParcelableInfo[size];
            }
            case 4: {
                return new StateBundle[size];
            }
            case 5: {
                return new ColorState[size];
            }
            case 6: {
                return new DrawerState[size];
            }
            case 7: {
                return new BundleParcel[size];
            }
            case 8: {
                return new BottomState[size];
            }
            case 9: {
                return new Toolbar.SavedState[size];
            }
            case 10: {
                return new SearchState[size];
            }
            case 11: {
                return new AbsSavedState[size];
            }
            default: {
                return new Fallback[size];
            }
        }
    }
}
