/*
 * Parcelable result holding a string list and an optional message. Its status depends only on
 * whether the message is set, and writeToParcel writes both fields inside one outer header.
 */
package com.zendetor.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class ListResult extends ParcelableBase implements HasStatus {
    public static final Parcelable.Creator<ListResult> CREATOR = new LibraryParcelCreator2(10);
    public final List items;
    public final String message;

    public ListResult(String str, ArrayList arrayList) {
        this.items = arrayList;
        this.message = str;
    }

    @Override
    public final Status getStatus() {
        // A non-null message selects the first status constant and a null message selects the
        // other; the list plays no part.
        return this.message != null ? Status.O8o0OO〇 : Status.O8O〇;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // 20293 is the header id of the whole object
        int headerStart = ParcelWriter.beginHeader(dest, 20293);
        List list = this.items;
        // A null list writes no field 1 at all, which is different from writing an empty list.
        if (list != null) {
            int listStart = ParcelWriter.beginHeader(dest, 1);
            dest.writeStringList(list);
            ParcelWriter.finishHeader(dest, listStart);
        }
        ParcelWriter.writeString(dest, 2, this.message);
        ParcelWriter.finishHeader(dest, headerStart);
    }
}
