/*
 * Wraps a map of tags so that two instances compare and hash by their maps' contents.
 */
package com.zendetor.support;

import java.util.Map;

public final class Tags {
    public static final Tags DEFAULT = new Tags(MapConstants.DEFAULT_MAP);
    public final Map tags;

    public Tags(Map map) {
        // Keeps the caller's map itself, so later changes to it alter equality and hash code.
        this.tags = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Tags) && ObjectUtils.areEqual(this.tags, ((Tags) obj).tags);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.tags.hashCode();
    }

    @Override
    public final String toString() {
        return "Tags(tags=" + this.tags + ")";
    }
}
