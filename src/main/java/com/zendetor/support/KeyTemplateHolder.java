/*
 * Immutable pairing of key data with its key template, exposed through KeyHolder's getters.
 */
package com.zendetor.support;

public final class KeyTemplateHolder extends KeyHolder {
    public final KeyData keyData;
    public final KeyTemplate keyTemplate;

    public KeyTemplateHolder(
            final KeyData value, final KeyTemplate value2) {
        this.keyData = value;
        this.keyTemplate = value2;
    }

    @Override
    public final KeyTemplate getKeyTemplate() {
        return this.keyTemplate;
    }

    /**
     * Returns the stored KeyData through its KeyMaterial supertype.
     */
    @Override
    public final KeyMaterial getKeyData() {
        return this.keyData;
    }
}
