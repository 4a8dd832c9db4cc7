package com.zendetor.support;

/**
 * Holds a message and its descriptor, stored as given without null checks.
 */
public final class Pair {
    public final Object first;
    public final Descriptor second;

    public Pair(MessageLite messageLite, Descriptor descriptor) {
        this.first = messageLite;
        this.second = descriptor;
    }
}
