/*
 * A ContentSource holding one URL string, which passes through Checks.checkParameterNotNull before
 * it is stored.
 */
package com.zendetor.support;

public final class UrlHolder implements ContentSource {
    public final String url;

    public UrlHolder(String url) {
        Checks.checkParameterNotNull(url, "url");
        this.url = url;
    }
}
