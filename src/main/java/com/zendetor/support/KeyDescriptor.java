/*
 * Immutable value for a key's status, numeric id, type and prefix; equality, hashing and the text
 * form are all based on those four fields.
 */
package com.zendetor.support;

import java.util.Objects;

public final class KeyDescriptor {

    public final KeyStatus status;

    public final int keyId;

    public final String keyType;

    public final String keyPrefix;

    public KeyDescriptor(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KeyDescriptor) {
            KeyDescriptor that = (KeyDescriptor) obj;
            // status is compared by reference and the strings with equals, so a null keyType or
            // keyPrefix on this object throws NullPointerException.
            if (this.status == that.status && this.keyId == that.keyId && this.keyType.equals(that.keyType) && this.keyPrefix.equals(that.keyPrefix)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal descriptors get equal hashes.
        return Objects.hash(new Object[]{this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix});
    }

    @Override
    public final String toString() {
        // Example: keyId 7, type t and prefix p give (status=..., keyId=7, keyType='t',
        // keyPrefix='p').
        return String.format("(status=%s, keyId=%s, keyType='%s', keyPrefix='%s')", this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix);
    }
}
