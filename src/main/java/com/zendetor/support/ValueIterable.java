/*
 * Iterable that yields the elements of a list when kind is 0, or the values of a map for any other
 * kind.
 */
package com.zendetor.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ValueIterable implements Iterable {
   @Override
   public final Iterator iterator() {
        switch(this.kind) {
        case 0:
            List list = (List)this.source;
            // Kind 0 expects a non-null list; there is no null check here.
            return list.iterator();
        default:
            Map map = (Map)this.source;
            Iterator it;
            // A map kind with no map yet iterates as empty.
            if (map == null) {
                it = Collections.emptyIterator();
            } else {
                it = map.values().iterator();
            }
            return it;
        }
    }

    public ValueIterable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    // Kind 1 starts without a map; any other kind starts as kind 0 with an empty list.
    public ValueIterable(int kind) {
        this(kind == 1 ? null : new ArrayList(2), kind == 1 ? 1 : 0);
    }

    public int kind;
    public Object source;
}
