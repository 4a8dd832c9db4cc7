/*
 * Abstract JsonAdapter whose subclasses must supply a JsonAdapter from resolve().
 */
package com.zendetor.support;

public abstract class AdapterResolver extends JsonAdapter {
    public AdapterResolver() {
    }

    public abstract JsonAdapter resolve();

}
