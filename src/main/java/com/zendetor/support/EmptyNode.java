/*
 * Node3 built with null and zero that resolves to itself.
 */
package com.zendetor.support;

public final class EmptyNode extends Node3 {
    @Override // com.zendetor.support.Node3
    public final Node3 resolve() {
        return this;
    }

    protected EmptyNode() {
        super(null, 0);
    }
}
