/*
 * Option that passes null to the BaseOption constructor, carrying no value.
 */
package com.zendetor.support;

public final class EmptyOption extends BaseOption {
    protected EmptyOption() {
        super(null);
    }
}
