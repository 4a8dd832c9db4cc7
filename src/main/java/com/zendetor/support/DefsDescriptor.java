/*
 * Element node tag whose getDefsName always returns the fixed name "defs".
 */
package com.zendetor.support;

public final class DefsDescriptor extends ElementNode implements Tag {
    @Override
    public final java.lang.String getDefsName() {
        return "defs";
    }
}
