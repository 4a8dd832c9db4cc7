package com.zendetor.support;

/**
 * Base for handlers that decide whether they accept an ApiRequest and which ApiFeature specs it
 * needs. The constructor passes 0 to HandlerBase.
 */
public abstract class RequestHandler extends HandlerBase {
    public abstract boolean accepts(ApiRequest request);

    public abstract ApiFeature[] resolveSpecs(ApiRequest request);

    protected RequestHandler() {
        super(0);
    }
}
