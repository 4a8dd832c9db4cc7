/*
 * Saved view state that carries one extra Parcelable beside the parent state. writeToParcel writes
 * the parent state and then the Parcelable. The constructor lets the base class read first and
 * then reads the Parcelable.
 */
package com.zendetor.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR = new SavedStateCreator(3);

    public Parcelable parcelable;

    public ParcelableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Without a loader, the class loader of the u3007oO class is used.
        parcelable = in.readParcelable(loader!=null?loader: androidx.recyclerview.widget.u3007oO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
        // The inner object is written with flags 0, not with the caller's flags.
        out.writeParcelable(parcelable, 0);
    }
}
