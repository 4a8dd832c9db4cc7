/*
 * Holds a row's start, end, names and columns, either from arrays with start and end fixed at 0 or
 * taken from a RowSpec's fields.
 */
package com.zendetor.support;

public final class RowLayout {
    public final int start;
    public final int end;
    public final String[] names;
    public final Column[] columns;

    public RowLayout(String[] names, Column[] columns) {
        this.start = 0;
        this.end = 0;
        this.names = names;
        this.columns = columns;
    }

    public RowLayout(RowSpec spec) {
        this.start = spec.start;
        this.end = spec.end;
        this.names = spec.names;
        this.columns = spec.columns;
    }
}
