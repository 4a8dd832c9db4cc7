package com.zendetor.support;

/**
 * Thrown when a null request data is supplied.
 * 
 * 
 */
public final class NullRequestDataException extends RuntimeException {

    /**
     * 创建一个实例.
     */
    public NullRequestDataException() {
        // Fixed message; this constructor carries no cause or extra detail.
        super("The request's data is null.");
    }

}
