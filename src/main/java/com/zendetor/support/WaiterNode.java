package com.zendetor.support;

public final class WaiterNode {
    /**
     * Built with the int constructor, so its thread is never set.
     */
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile WaiterNode next;
    public volatile Thread thread;

    /**
     * Records the constructing thread through the shared atomic helper.
     */
    public WaiterNode() {
        FutureCore.atomicHelper.setThread(this, Thread.currentThread());
    }

    // Creates a node without recording the current thread.
    public WaiterNode(int i) {}
}
