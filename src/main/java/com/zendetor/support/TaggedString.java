/*
 * A MatchStrategy holding a pattern string and a kind code. match wraps itself, the config and the
 * text in a new MatchIterator with a fixed last argument of 1.
 */
package com.zendetor.support;

public final class TaggedString implements MatchStrategy {
    public final int kind;
    public final String text;

    public TaggedString(String pattern, int flags) {
        this.kind = flags;
        // Both branches store the pattern unchanged, so the kind affects only toString.
        switch (flags) {
            default:
                this.text = pattern;
                break;
            case 1:
                this.text = pattern;
                break;
        }
    }

    @Override
    public final MatchIterator match(MatchConfig state, CharSequence text) {
        return new MatchIterator(this, state, text, 1);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return this.text;
            default:
                // Any kind other than 1 falls back to Object's default toString.
                return super.toString();
        }
    }
}
