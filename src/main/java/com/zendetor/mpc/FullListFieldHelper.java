/*
 * Freezes and merges List fields of an object, each reached by a field offset through
 * UnsafeAccess. makeImmutableAt either swaps the field's list for a read-only one or clears a
 * mutable flag in place. mergeListsAt appends another object's list at the same offset to this
 * object's list, first replacing the target with a writable list when it is read-only or frozen.
 */
package com.zendetor.mpc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FullListFieldHelper extends ListFieldHelper {

    /**
     * Class of the wrapper made around an empty list; a list of this class counts as already
     * read-only, and it must be copied into an ArrayList before anything is appended.
     */
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutableAt(long j, Object obj) {
        List list = (List) UnsafeAccess.getObject(obj, j);
        List immutableList;
        if (list instanceof LazyStringHolder) {
            immutableList = ((LazyStringHolder) list).getUnmodifiableView();
        } else if (!UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            // A list that is both Marker11 and ProtoList is frozen in place by clearing isMutable,
            // so the field keeps the same instance.
            if (list instanceof Marker11) {
                if (list instanceof ProtoList) {
                    AbstractProtoList protoList = (AbstractProtoList) ((ProtoList) list);
                    if (protoList.isMutable) {
                        protoList.isMutable = false;
                    }
                    return;
                }
            }
            immutableList = Collections.unmodifiableList(list);
        } else {
            return;
        }
        UnsafeAccess.putObject(obj, j, immutableList);
    }

    @Override
    public final void mergeListsAt(Object obj, long j, Object obj2) {
        List list = (List) UnsafeAccess.getObject(obj2, j);
        int size = list.size();
        List list2 = (List) UnsafeAccess.getObject(obj, j);
        // When the target is empty, size2 below is 0, so the field ends up holding the source list
        // itself, replacing the list allocated here.
        if (list2.isEmpty()) {
            if (list2 instanceof LazyStringHolder) {
                list2 = new LazyStringArrayList(size);
            } else if (!(list2 instanceof Marker11) || !(list2 instanceof ProtoList)) {
                list2 = new ArrayList(size);
            } else {
                list2 = ((LazyStringArrayList) (ProtoList) list2).mutableCopyWithCapacity(size);
            }
            UnsafeAccess.putObject(obj, j, list2);
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list2.getClass())) {
            ArrayList arrayList = new ArrayList(list2.size() + size);
            arrayList.addAll(list2);
            UnsafeAccess.putObject(obj, j, arrayList);
            list2 = arrayList;
        } else if (list2 instanceof ReadOnlyStringList) {
            LazyStringArrayList lazyList = new LazyStringArrayList(list2.size() + size);
            lazyList.addAll(lazyList.size(), (ReadOnlyStringList) list2);
            UnsafeAccess.putObject(obj, j, lazyList);
            list2 = lazyList;
        } else if ((list2 instanceof Marker11) && (list2 instanceof ProtoList)) {
            ProtoList protoList = (ProtoList) list2;
            if (!((AbstractProtoList) protoList).isMutable) {
                list2 = ((LazyStringArrayList) protoList).mutableCopyWithCapacity(list2.size() + size);
                UnsafeAccess.putObject(obj, j, list2);
            }
        }
        // Example: target [a, b] with source [c] becomes [a, b, c]; an empty source appends
        // nothing and leaves the target as it is.
        int size2 = list2.size();
        int size3 = list.size();
        if (size2 > 0 && size3 > 0) {
            list2.addAll(list);
        }
        if (size2 <= 0) {
            list2 = list;
        }
        UnsafeAccess.putObject(obj, j, list2);
    }
}
