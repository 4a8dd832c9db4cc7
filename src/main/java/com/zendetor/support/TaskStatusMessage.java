/*
 * Parcelable message that adds an int status code to the base task message and is identified by
 * type byte 5.
 */
package com.zendetor.support;

import android.os.Parcel;

public final class TaskStatusMessage extends BaseTaskMessage {
    public final int statusCode;

    public TaskStatusMessage(final int n, final long n2, final Exception ex, final int statusCode) {
        super(n, n2, ex);
        this.statusCode = statusCode;
    }

    @Override
    public final byte getType() {
        return 5;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int i) {
        // Base fields are written first and statusCode last. The Parcel constructor reads them in
        // the same order, so the two must change together.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.statusCode);
    }

    @Override
    public final int getStatusCode() {
        return this.statusCode;
    }

    public TaskStatusMessage(final Parcel parcel) {
        super(parcel);
        this.statusCode = parcel.readInt();
    }
}
