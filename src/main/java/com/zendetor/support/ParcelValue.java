/*
 * Abstract value that derives its int and long getters from each other according to kind. Kind 1
 * answers the long getters from the int ones, and kind 0 answers the int getters from the long
 * ones, clamping at Integer.MAX_VALUE. Any other combination calls the superclass method and then
 * throws.
 */
package com.zendetor.support;

import android.os.Parcel;

public abstract class ParcelValue extends ValueBase {

    public final int kind;

    public ParcelValue(int flags, int kind) {
        super(flags);
        this.kind = kind;
        // The inherited longBased flag is false only for kind 1.
        if (kind != 1) {
            longBased = true;
        } else {
            longBased = false;
        }
    }

    public ParcelValue(Parcel parcel, int i) {
        super(parcel);
        this.kind = i;
    }

    @Override
    public long primaryLong() {
        switch (this.kind) {
            case 1:
                return primaryInt();
            default:
                super.primaryLong();
                throw null;
        }
    }

    @Override
    public long secondaryLong() {
        switch (this.kind) {
            case 1:
                return secondaryInt();
            default:
                super.secondaryLong();
                throw null;
        }
    }

    @Override
    public int secondaryInt() {
        switch (this.kind) {
            case 0:
                // Clamp to the int range.
                if (secondaryLong() > 2147483647L) {
                    return Integer.MAX_VALUE;
                }
                return (int) secondaryLong();
            default:
                super.secondaryInt();
                throw null;
        }
    }

    @Override
    public int primaryInt() {
        switch (this.kind) {
            case 0:
                // Clamp to the int range.
                if (primaryLong() > 2147483647L) {
                    return Integer.MAX_VALUE;
                }
                return (int) primaryLong();
            default:
                super.primaryInt();
                throw null;
        }
    }
}
