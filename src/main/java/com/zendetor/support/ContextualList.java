/*
 * Iterable list of items tied to an Android Context. Iteration goes straight over the public,
 * mutable items list.
 */
package com.zendetor.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContextualList implements Iterable {
    public final ArrayList items = new ArrayList();
    public final Context context;

    public ContextualList(Context context) {
        this.context = context;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
