/*
 * Matcher whose retry and match checks both defer entirely to MatcherBase.
 */
package com.zendetor.support;

public final class DelegatingMatcher extends MatcherBase {
    @Override
    public final boolean isRetryable(Throwable error) {
        return super.isRetryable(error);
    }

    @Override
    public final boolean matches(Object value) {
        return super.matches(value);
    }
}
