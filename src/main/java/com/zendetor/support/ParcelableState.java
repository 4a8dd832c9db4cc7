/*
 * Parcels two ints and a boolean, writing first, second and then enabled as an int 1 or 0.
 */
package com.zendetor.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState implements Parcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new BundleParcelCreator(14);
    public boolean enabled;
    public int first;
    public int second;

    /**
     * Reads must follow the order used in writeToParcel; any enabled value other than 1 reads as
     * false.
     */
    public ParcelableState(Parcel parcel) {
        this.first = parcel.readInt();
        this.second = parcel.readInt();
        this.enabled = parcel.readInt() == 1;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.first);
        parcel.writeInt(this.second);
        parcel.writeInt(this.enabled ? 1 : 0);
    }

    /**
     * Copies all three fields from another instance.
     */
    public ParcelableState(ParcelableState parcelableState) {
        this.first = parcelableState.first;
        this.second = parcelableState.second;
        this.enabled = parcelableState.enabled;
    }
}
