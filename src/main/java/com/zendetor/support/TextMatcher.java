/*
 * Declares resolve and a test of a text span against MatchOptions.
 */
package com.zendetor.support;

public interface TextMatcher {
    Object resolve();
    boolean matches(CharSequence text, int start, int end, MatchOptions options);
}
