/*
 * Holds one ModelSource, fixed at construction, to pass around as a unit.
 */
package com.zendetor.support;

public final class ModelWrapper {
    public final ModelSource source;

    public ModelWrapper(ModelSource source) {
        this.source = source;
    }
}
