/*
 * Parcelable value with type code -3 that adds an enabled flag and a count to the base ParcelValue
 * fields.
 */
package com.zendetor.support;

import android.os.Parcel;

public class FlaggedParcelValue extends ParcelValue {
    public final boolean enabled;
    public final int count;


    public FlaggedParcelValue(int id, int count, boolean enabled) {
        super(id, 1);

        this.enabled = enabled;
        this.count = count;
    }

    @Override
    public final byte getTypeCode() {
        return -3;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The base fields are written first, then the flag as one byte, then the count; the Parcel
        // constructor reads them back in this exact order, so both must change together.
        super.writeToParcel(parcel, flags);
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
        parcel.writeInt(this.count);
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    /**
     * Restores from a parcel; any nonzero flag byte reads as true.
     */
    public FlaggedParcelValue(Parcel parcel) {
        super(parcel, 1);
        this.enabled = parcel.readByte() != 0;
        this.count = parcel.readInt();
    }


}
