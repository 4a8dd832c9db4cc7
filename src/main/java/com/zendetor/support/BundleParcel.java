/*
 * Immutable parcelable holding a version code, a count and a Bundle, written into a Parcel as
 * three numbered fields inside one header block.
 */
package com.zendetor.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcel extends ParcelableBase {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new BundleParcelCreator(20);
    public final Bundle extras;
    public final int count;
    public final int versionCode;

    public BundleParcel(int i, int i2, Bundle bundle) {
        this.versionCode = i;
        this.count = i2;
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here is handed back to finishHeader after fields 1, 2 and 3
        // are written, closing the block around them.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeInt(parcel, 2, this.count);
        ParcelWriter.writeBundle(parcel, 3, this.extras);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
