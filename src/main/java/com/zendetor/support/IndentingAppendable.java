/*
 * Appendable decorator that tracks whether the next write begins a new line. Every append writes
 * the two-space prefix first if atLineStart is set, then sets atLineStart from whether the written
 * text ends in a newline. The single-argument CharSequence form routes through the ranged form, so
 * both share this state.
 */
package com.zendetor.support;

import java.io.IOException;

/**
 * Writes to the delegate, prefixing every line with two spaces.
 */
public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    /**
     * Starts true, so the very first write is indented.
     */
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable out) {
        this.delegate = out;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        boolean z = this.atLineStart;
        Appendable out = this.delegate;
        boolean z2 = false;
        if (z) {
            this.atLineStart = false;
            out.append("  ");
        }
        if (c == '\n') {
            z2 = true;
        }
        this.atLineStart = z2;
        out.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence csq) throws IOException {
        // A null sequence is treated as empty, so appending null writes at most a pending prefix
        // and nothing else.
        if (csq == null) {
            csq = "";
        }
        append(csq, 0, csq.length());
        return this;
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end) throws IOException {
        if (csq == null) {
            csq = "";
        }
        boolean z = this.atLineStart;
        Appendable out = this.delegate;
        boolean z2 = false;
        if (z) {
            this.atLineStart = false;
            out.append("  ");
        }
        // Only the last character is checked, so a newline inside the range does not indent the
        // line after it: "a\nb" from line start writes "  a\nb". An empty range still writes a
        // pending prefix and clears the flag.
        if (end > start && csq.charAt(end - 1) == '\n') {
            z2 = true;
        }
        this.atLineStart = z2;
        out.append(csq, start, end);
        return this;
    }
}
