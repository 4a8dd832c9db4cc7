/*
 * A Parcelable base whose final describeContents always reports 0, meaning no special contents.
 */
package com.zendetor.support;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
