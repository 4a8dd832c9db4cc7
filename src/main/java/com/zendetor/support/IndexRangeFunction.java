/*
 * A list operation that picks elements of a sized object at evenly spaced indices between two
 * bounds and returns them as a new ArrayList.
 */
package com.zendetor.support;

import java.util.ArrayList;

public final class IndexRangeFunction implements ListOperation {
    public final int endIndex, startIndex, step;

    public IndexRangeFunction(int i, int i2, int i3) {
        startIndex = i;
        endIndex = i2;
        step = i3;
    }

    // Collects the elements from start to end (inclusive) by step; negative indices count from the end.
    @Override
    public final Object apply(IndexAccess indexAccess, Object obj, Object obj2) {
        // Negative bounds are resolved against this size, and it also caps the loop.
        int size = ObjectSizes.sizeOf(indexAccess, obj2);
        int i = startIndex;
        if (i < 0) {
            i += size;
        }
        int i2 = endIndex;
        if (i2 < 0) {
            i2 += size;
        }
        int i3 = step;
        // Worked example: with size 5, start -3 and end -1, the bounds become 2 and 4, and with
        // step 1 the count is (4-2)/1+1 = 3.
        int i4 = ((i2 - i) / i3) + 1;
        // A null result only comes from a reversed range. For example, start 4, end 1 and step 1
        // give -2, while start 4 and end 3 give 0, which yields an empty list.
        if (i4 < 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList(i4);
        // The size check stops an end bound past the last element from reading out of range.
        while (i <= i2 && i < size) {
            arrayList.add(IndexAccess.elementAt(i, obj2));
            i += i3;
        }
        return arrayList;
    }
}
