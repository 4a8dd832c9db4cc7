/*
 * Rebuilds one of three model types from a Parcel, picked by the integer kind fixed at
 * construction, and allocates typed arrays for that same kind. Each read must follow the exact
 * order in which the fields were written. Kind 24 and any unknown kind both produce SignModel.
 */
package com.zendetor.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendetor.erc4337.infrastructure.db.table.SmartAccountInfoTable;
import com.zendetor.walletconnect.models.SessionProposal;
import com.zendetor.walletconnect.models.SignModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One creator serves many parcelable types, chosen by kind. The kind-to-type mapping in
 * createFromParcel and in newArray must stay in step, or arrays are built with the wrong element
 * type. (The library kinds that shared this class stand in LibraryParcelCreator2.)
 */
public final class ParcelCreator2<T> implements Parcelable.Creator<T> {
    /**
     * Any value other than 22 or 23 falls through to the SignModel branch in both methods.
     */
    public final int kind;

    public ParcelCreator2(int kind) {
        this.kind = kind;
    }

    @Override
    public final T createFromParcel(Parcel parcel) {
        int type = this.kind;
        int intValue = 0;
        // Stays null unless the presence flag below is nonzero, so SessionProposal may receive
        // null rather than an empty map.
        LinkedHashMap<String, String> map = null;
        switch (type) {
            case 22:
                // Arguments are evaluated left to right, so the reads happen in field order. The
                // ninth value is an int turned into a boolean, where any nonzero value means true.
                return (T) new SmartAccountInfoTable(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString());
            case 23: {
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                String thirdText = parcel.readString();
                String fourthText = parcel.readString();
                // Count prefix for the list. A size of 2 reads two serializables. A negative size
                // makes the ArrayList constructor throw.
                int size = parcel.readInt();
                ArrayList items = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    items.add(parcel.readSerializable());
                }
                String fifthText = parcel.readString();
                // A nonzero flag means a count follows, then that many key and value string pairs.
                if (parcel.readInt() != 0) {
                    int mapSize = parcel.readInt();
                    map = new LinkedHashMap<>(mapSize);
                    while (intValue != mapSize) {
                        map.put(parcel.readString(), parcel.readString());
                        intValue++;
                    }
                }
                // The last three strings are read only after the map section.
                return (T) new SessionProposal(firstText, secondText, thirdText, fourthText, items, fifthText, map, parcel.readString(), parcel.readString(), parcel.readString());
            }
            case 24:
            default:
                return (T) new SignModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }
    }

    @Override
    public final T[] newArray(int i) {
        switch (this.kind) {
            case 22:
                return (T[]) new SmartAccountInfoTable[i];
            case 23:
                return (T[]) new SessionProposal[i];
            case 24:
            default:
                // Elements start as null; only the array's element type depends on kind.
                return (T[]) new SignModel[i];
        }
    }
}
