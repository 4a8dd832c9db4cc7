/*
 * Holder with final fields pairing a ResultMapper and a KeyTemplate, with providerClass always set
 * to KeyData.class.
 */
package com.zendetor.support;

public final class ProviderBinding {
    public final Class providerClass;
    public final KeyTemplate provider;
    public final ResultMapper key;

    public ProviderBinding(ResultMapper resultMapper, KeyTemplate provider) {
        this.key = resultMapper;
        this.provider = provider;
        this.providerClass = KeyData.class;
    }
}
