/*
 * Holds an immutable byte range: a start, an end, a current offset, a length and two flags.
 */
package com.zendetor.support;

public final class ByteRange {
    public final long start;
    public final long current;
    public final long end;
    public final long length;
    public final boolean unknown;
    public final boolean relative;

    public ByteRange(long start, long current, long end, long length) {
        this(start, current, end, length, false);
    }

    public ByteRange(long start, long current, long end, long length, boolean unknown) {
        // A range flagged unknown must have start and end both 0, or it throws
        // IllegalArgumentException; ranges built with explicit values always get relative set to
        // false.
        if ((start != 0L || end != 0L) && unknown)
            throw new IllegalArgumentException();

        this.start = start;
        this.current = current;
        this.end = end;
        this.length = length;
        this.unknown = unknown;
        this.relative = false;
    }

    /**
     * Only the no-argument form sets relative to true, with every number 0.
     */
    public ByteRange() {
        this.start = 0L;
        this.current = 0L;
        this.end = 0L;
        this.length = 0L;
        this.unknown = false;
        this.relative = true;
    }


    @Override
    public String toString() {
        return ProcessUtils.format("range[%d, %d) current offset[%d]", start, end, current);
    }
}
