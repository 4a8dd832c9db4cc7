/*
 * Returns the Set of int arrays obtained from CoroutineScopes.getAll.
 */
package com.zendetor.support;

import java.util.Set;

public abstract class IntArraySets {
    public static Set<int[]> getIntArraySet() {
        return CoroutineScopes.getAll();
    }
}
