/*
 * Parcelable feature descriptor holding a name and a version kept in two forms: an int legacy
 * version and a long version. getVersion returns the long version unless it is -1. equals,
 * hashCode, toString and writeToParcel all use that resolved value, so two features with different
 * raw fields can still compare equal. The no-argument constructor sets a fixed name, long version
 * 1 and legacy version -1.
 */
package com.zendetor.support;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Feature2 extends ParcelableBase {

    public static final Parcelable.Creator<Feature2> CREATOR = new LibraryParcelCreator2(8);
    public final String name;
    public final int legacyVersion;
    public final long versionLong;

    public Feature2() {
        this.name = "CLIENT_TELEMETRY";
        this.versionLong = 1;
        this.legacyVersion = -1;
    }

    public Feature2(String str, int i, long j) {
        this.name = str;
        this.legacyVersion = i;
        this.versionLong = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Feature2)) {
            return false;
        }
        Feature2 Feature2 = (Feature2) obj;
        String str = this.name;
        // Names match by value here; the second check covers the case where both names are null.
        if ((str != null && str.equals(Feature2.name))) {
            if (this.getVersion() == Feature2.getVersion()) {
                return true;
            }
        }
        if (this.name == null && Feature2.name == null) {
            if (this.getVersion() == Feature2.getVersion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the resolved version rather than the raw fields, so it agrees with equals.
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(this.getVersion())});
    }

    @Override
    public final String toString() {
        ResultBuilder resultBuilder = new ResultBuilder(this);
        resultBuilder.add(this.name, "name");
        resultBuilder.add(this.getVersion(), "version");
        return resultBuilder.toString();
    }

    // Falls back to the int version when no long version is set.
    public final long getVersion() {
        // Example: versionLong -1 with legacyVersion 3 gives 3; versionLong 7 gives 7 whatever
        // legacyVersion holds.
        long j = this.versionLong;
        return j == -1 ? (long) this.legacyVersion : j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeInt(parcel, 2, this.legacyVersion);
        // Field 3 carries the resolved version, so a feature with only a legacy version is written
        // with its int value widened to long.
        long version = this.getVersion();
        // Header of field 3 with an 8-byte payload.
        parcel.writeInt(524291);
        parcel.writeLong(version);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
