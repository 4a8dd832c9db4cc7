package com.zendetor.support;

/**
 * The pattern PatternInputFilter holds its input to (its only reader).
 */
public final class FilterConfig {
    public final String pattern;

    public FilterConfig(String pattern) {
        this.pattern = pattern;
    }
}
