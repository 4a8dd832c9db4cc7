/*
 * Concrete final context that passes each of its three constructor forms unchanged to BaseContext,
 * with another ChildContext as parent.
 */
package com.zendetor.support;

public final class ChildContext extends BaseContext {
    private static final long serialVersionUID = 1;

    public ChildContext(ChildContext parent, ContextFactory factory, ContextPolicy policy) {
        super(parent, factory, policy);
    }

    public ChildContext(ChildContext parent, ContextScope scoping) {
        super(parent, scoping);
    }

    public ChildContext(ChildContext parent, ContextFactory builder) {
        super(parent, builder);
    }
}
