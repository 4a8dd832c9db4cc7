/*
 * Abstract tree node holding a label, a settable value and a parent fixed at construction. Each
 * subclass must supply factories for its layouter, measurer, renderer and painter.
 */
package com.zendetor.support;

/**
 * 树节点基类
 */
public abstract class TreeNode extends ReaderNode {
    // node名字
    public String label;
    // node值
    public Object value;
    // 父亲节点
    public final TreeNode parent;

    /**
     * Sets the inherited type to t and starts index at -1 before any position is given.
     */
    public TreeNode(int t, TreeNode parent) {
        this.type = t;
        this.index = -1;
        this.parent = parent;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final void setValue(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    /**
     * Every concrete node returns its own instance from this method and the three below.
     */
    public abstract JsonToken2 createLayouter();

    public abstract NodeMeasurer createMeasurer();

    public abstract NodeIterator2 createRenderer();

    public abstract NodePainter createPainter();
}
