/*
 * Immutable pair of an ApiKeyInfo and a Feature2 with value equality, so it can serve as a hash
 * key.
 */
package com.zendetor.mpc;

import java.util.Arrays;

public final class KeyedFeature {
    public final ApiKeyInfo key;
    public final Feature2 feature;

    public KeyedFeature(ApiKeyInfo apiKeyInfo, Feature2 feature2) {
        this.key = apiKeyInfo;
        this.feature = feature2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof KeyedFeature)) {
            KeyedFeature other = (KeyedFeature) obj;
            // Equal only when both fields match through ObjectsCompat.areEqual, and hashCode
            // mirrors this by hashing the same two fields in order.
            if (ObjectsCompat.areEqual(this.key, other.key) && ObjectsCompat.areEqual(this.feature, other.feature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        // Renders both fields, labelled key and feature.
        ResultBuilder toStringHelper = new ResultBuilder(this);
        toStringHelper.add(this.key, "key");
        toStringHelper.add(this.feature, "feature");
        return toStringHelper.toString();
    }
}
