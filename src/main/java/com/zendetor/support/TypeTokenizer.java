/*
 * Splits a generic type string on '<', ',' and '>', returning those delimiters as tokens too,
 * trimming each token and keeping a running count of the raw characters consumed.
 */
package com.zendetor.support;

import java.util.StringTokenizer;

public final class TypeTokenizer extends StringTokenizer {

    /**
     * A token set here is returned by the next call before anything more is read, without being
     * trimmed again or counted in consumedLength.
     */
    public String pendingToken;
    public int consumedLength;
    public final String source;

    public TypeTokenizer(String source) {
        super(source, "<,>", true);
        this.source = source;
    }

    @Override
    public final boolean hasMoreTokens() {
        return pendingToken != null || super.hasMoreTokens();
    }


    @Override
    public final String nextToken() {
        String token = pendingToken;
        String trimmed;
        if (token != null) {
            pendingToken = null;
        } else {
            token = super.nextToken();
            // Counts the untrimmed length, so for "Map<K, V>" the token " V" adds 2 though "V" is
            // returned.
            consumedLength += token.length();
            trimmed = token.trim();
            token = trimmed;
        }
        return token;
    }

}
