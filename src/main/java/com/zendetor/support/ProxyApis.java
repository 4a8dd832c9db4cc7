/*
 * Builds the shared Auth.PROXY_API holder once, at class initialisation, from a new
 * ProxyClientFactory and a ClientProvider created with 2.
 */
package com.zendetor.support;

public abstract class ProxyApis
{
    public static final TaggedHolder PROXY_API;

    static {
        final ProxyClientFactory factory = new ProxyClientFactory();
        final ClientProvider provider = new ClientProvider(2);
        PROXY_API = new TaggedHolder("Auth.PROXY_API", provider, factory);
    }
}
