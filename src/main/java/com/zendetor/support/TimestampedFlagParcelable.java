/*
 * Parcelable value carrying a retained flag and a timestamp on top of what ParcelValue stores.
 * writeToParcel appends the flag as one byte and then the timestamp as a long after the superclass
 * data. The Parcel constructor reads them back in the same order, so the two must change together.
 */
package com.zendetor.support;

import android.os.Parcel;

public class TimestampedFlagParcelable extends ParcelValue {
    public final boolean retained;
    public final long timestamp;

    public TimestampedFlagParcelable(int id, long timestamp, boolean retained) {
        super(id, 0);
        this.retained = retained;
        this.timestamp = timestamp;
    }

    public TimestampedFlagParcelable(Parcel parcel) {
        super(parcel, 0);
        boolean z = true;
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        if (parcel.readByte() == 0) {
            z = false;
        }
        retained = z;
        timestamp = parcel.readLong();
    }

    @Override
    public final byte getKind() {
        return -3;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void onRecycle() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        byte hasOutOrLength;
        if (retained) {
            hasOutOrLength = 1;
        } else {
            hasOutOrLength = 0;
        }
        parcel.writeByte(hasOutOrLength);
        parcel.writeLong(timestamp);
    }
}
