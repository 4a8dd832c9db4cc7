/*
 * JSON exception whose getValue and getProcessor both return the inherited processor field. The
 * protected constructor passes two nulls to the base.
 */
package com.zendetor.support;

public class JsonParseFailure extends BaseJsonException {
    private static final long serialVersionUID = 2;

    @Override
    public final String getMessage() {
        return super.getMessage();
    }

    @Override
    public final Object getValue() {
        return this.processor;
    }

    @Override
    public final JsonParser getProcessor() {
        return this.processor;
    }

    protected JsonParseFailure() {
        super(null, null);
    }
}
