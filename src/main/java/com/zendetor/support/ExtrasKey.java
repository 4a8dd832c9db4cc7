/*
 * Value object pairing a string key with a map of extras. It is compared and hashed on both
 * fields, and written to a Parcel as the key, then the entry count, then each key and value as
 * strings. Reading a Parcel back is left to the CREATOR instance.
 */
package com.zendetor.support;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

public final class ExtrasKey implements Parcelable {
    @Deprecated
    public static final Parcelable.Creator<ExtrasKey> CREATOR = new BundleParcelCreator(18);
    public final String key;
    public final Map extras;

    public ExtrasKey(String key, Map extras) {
        this.key = key;
        this.extras = extras;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExtrasKey)) {
            return false;
        }
        ExtrasKey extrasKey = (ExtrasKey) other;
        return EqualityChecks.areEqual(this.key, extrasKey.key) && EqualityChecks.areEqual(this.extras, extrasKey.extras);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as key hash times 31 plus extras hash; both fields must be non-null
        // here or a NullPointerException is thrown.
        int iHashCode = this.key.hashCode() * 31;
        return this.extras.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        String str = this.key;
        Map map = this.extras;
        StringBuilder sb = new StringBuilder("Key(key=");
        sb.append(str);
        sb.append(", extras=");
        sb.append(map);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        Map map = this.extras;
        // The count is written before the pairs so a reader knows how many string pairs follow;
        // every key and value must be a String or the casts below throw ClassCastException.
        parcel.writeInt(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            parcel.writeString(str);
            parcel.writeString(str2);
        }
    }
}
