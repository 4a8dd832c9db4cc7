/*
 * A Parcelable value of kind 1 that carries a count and an offset after whatever the ParcelValue
 * base writes. Writing and reading must keep the same order: first the base data, then count, then
 * offset.
 */
package com.zendetor.support;

import android.os.Parcel;

public class ParcelableRange extends ParcelValue {
    public final int count;
    public final int offset;

    /**
     * The first offset goes to the base class, while offset2 becomes this class's own offset
     * field, which getOffset returns.
     */
    public ParcelableRange(int offset, int count, int offset2) {
        super(offset, (byte) 1);
        this.count = count;
        this.offset = offset2;
    }

    @Override // com.zendetor.support.ParcelValue
    public byte getKind() {
        return (byte) 1;
    }

    @Override // com.zendetor.support.ParcelValue, android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
        dest.writeInt(this.offset);
    }

    @Override // com.zendetor.support.ParcelValue
    public final int getCount() {
        return this.count;
    }

    @Override // com.zendetor.support.ParcelValue
    public final int getOffset() {
        return this.offset;
    }

    /**
     * Count is read before offset, the same order writeToParcel uses. Swapping either side would
     * exchange the two values.
     */
    public ParcelableRange(Parcel parcel) {
        super(parcel, (byte) 1);
        this.count = parcel.readInt();
        this.offset = parcel.readInt();
    }
}
