/*
 * A parcelable value with final fields that pairs a version code with a ConnectionResult and an
 * AccountResolution. It is written to a Parcel as a header-framed object with numbered fields, and
 * the shared CREATOR reads it back.
 */
package com.zendetor.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultResponse extends ParcelableBase {
    public static final Parcelable.Creator<ConnectionResultResponse> CREATOR = new IndexedParcelCreator(12);

    public final int versionCode;

    public final AccountResolution resolution;

    public final ConnectionResult connectionResult;

    public ConnectionResultResponse(int versionCode, ConnectionResult connectionResult, AccountResolution resolution) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.resolution = resolution;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Pass the position returned here to finishObjectHeader after the last field so that
        // fields 1 to 3 are enclosed. A new field must be written between these two calls, under a
        // new number.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, i);
        ParcelWriter.writeParcelable(parcel, 3, this.resolution, i);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
