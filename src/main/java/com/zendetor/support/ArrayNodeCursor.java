/*
 * Walks the elements of an array node one at a time. createLayouter advances the shared iterator
 * and stores the element in current. The renderer, measurer and painter then read current, so each
 * of them works on the element most recently advanced to.
 */
package com.zendetor.support;

import java.util.Iterator;

public final class ArrayNodeCursor extends TreeNode {
    public DataNode current;
    public final Iterator children;

    public ArrayNodeCursor(DataNode node, TreeNode parent) {
        super(1, parent);
        this.children = node.elements();
    }

    @Override
    public final ArrayNodeCursor createRenderer() {
        return new ArrayNodeCursor(this.current, this);
    }

    @Override
    public final ObjectNodeCursor createMeasurer() {
        return new ObjectNodeCursor(this.current, this);
    }

    @Override
    public final TokenKind createLayouter() {
        if (!this.children.hasNext()) {
            // Clearing current at the end means createPainter returns null once the array is used
            // up.
            this.current = null;
            return TokenKind.END_ARRAY;
        }
        // index grows by one only when an element is actually returned; reaching END_ARRAY does
        // not bump it.
        this.index++;
        this.current = (DataNode) this.children.next();
        return this.current.asToken();
    }

    @Override
    public final ReaderNode getType() {
        return parent;
    }

    @Override
    public final DataNode createPainter() {
        return this.current;
    }
}
