package com.zendetor.support;

public final class ContextWrapper2 {

    /**
     * Always 0, assigned once in the static block.
     */
    public static final int NO_FLAGS;
    
    public final HostContext context;

    static {
        NO_FLAGS = 0;
        // Created only for its constructor's side effects
        new IndexedFactory(25);
    }

    public ContextWrapper2(HostContext context) {
        this.context = context;
    }

}
