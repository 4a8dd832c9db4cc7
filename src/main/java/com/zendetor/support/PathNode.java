/*
 * Node in a parent-linked chain that renders its path from the root as a string: the root is "$",
 * Integer keys append [key] and other keys append .key.
 */
package com.zendetor.support;

import java.lang.reflect.Type;

public final class PathNode {

    public final PathNode parent;
    public final int depth;
    public final Object key;
    public Object value;
    public Type type;
    public transient String cachedString;

    public PathNode(PathNode parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
        // The root has depth 0, and each child is one deeper than its parent.
        this.depth = parent == null ? 0 : parent.depth + 1;
    }

    @Override
    public final String toString() {
        // The string is cached on first use, which holds because parent and key are final. For
        // example, root, then "items", then 2 gives $.items[2].
        if (cachedString == null) {
            if (parent == null) {
                cachedString = "$";
            } else {
                if (key instanceof Integer) {
                    cachedString = parent.toString() + '[' + key + ']';
                } else {
                    cachedString = parent.toString() + '.' + key;
                }
            }
        }
        return cachedString;
    }
}
