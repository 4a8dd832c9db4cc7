/*
 * Wraps one Intent for parceling.
 */
package com.zendetor.support;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelable extends ParcelableBase {
    public final Intent intent;

    public IntentParcelable(final Intent value) {
        this.intent = value;
    }

    public static final Parcelable.Creator<IntentParcelable> CREATOR = new BundleParcelCreator(25);

    @Override // android.os.Parcelable
    public void writeToParcel(final Parcel parcel, final int i) {
        // The header position returned here is passed to finishObjectHeader, which closes the
        // object around the intent. The intent is written as field 1, using the caller's write
        // flags.
        final int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.intent, i);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
