/*
 * List operation that reads one named field, found by the name and its precomputed hash, or
 * collects matches into a list.
 */
package com.zendetor.support;

import java.util.ArrayList;

public final class NamedFieldReader implements ListOperation {
    public final boolean asList;
    public final String fieldName;
    public final long fieldNameHash;

    public NamedFieldReader(String fieldName, boolean asList) {
        this.fieldName = fieldName;
        // Hashed once here, so each read reuses the value.
        this.fieldNameHash = NameHasher.hash(fieldName);
        this.asList = asList;
    }

    @Override // com.zendetor.support.ListOperation
    public final Object read(IndexAccess access, Object out, Object obj) {
        if (!this.asList) {
            return access.readField(this.fieldNameHash, this.fieldName, obj);
        }
        // In list mode a fresh ArrayList is filled by collectFields and returned as is.
        ArrayList arrayList = new ArrayList();
        access.collectFields(obj, this.fieldName, arrayList);
        return arrayList;
    }
}
