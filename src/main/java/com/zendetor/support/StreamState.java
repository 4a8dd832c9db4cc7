/*
 * Mutable progress record: offset and limit come from the caller, buffer starts as an empty
 * StringBuilder, position at 0, and a limit of 0 marks it finished at once.
 */
package com.zendetor.support;

public final class StreamState {
    public boolean finished;
    public Object buffer;
    public int position;
    public int offset;
    public int limit;

    public StreamState(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
        this.buffer = new StringBuilder();
        this.position = 0;
        this.finished = this.limit == 0;
    }
}
