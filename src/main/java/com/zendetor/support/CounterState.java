/*
 * Plain mutable holder for three status flags and a size, with no synchronization.
 */
package com.zendetor.support;

public final class CounterState {
    public boolean closed;
    public boolean ready;
    public int size;
    public boolean failed;
}
