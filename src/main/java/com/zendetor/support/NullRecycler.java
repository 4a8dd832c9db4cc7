package com.zendetor.support;

/**
 * A RecyclerBase built with a null argument to its superclass.
 */
public final class NullRecycler extends RecyclerBase
{
    private static final long serialVersionUID = 1;
    
    protected NullRecycler() { super(null); }
}
