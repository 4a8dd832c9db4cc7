/*
 * Abstract exception base that takes its message from BinaryConstants.getErrorMessage(), or passes
 * another ServiceException to the BaseException constructor.
 */
package com.zendetor.support;

public abstract class ServiceException extends BaseException {
    private static final long serialVersionUID = 1;

    public ServiceException(BinaryConstants binaryConstants) {
        super(binaryConstants.getErrorMessage());
    }

    public ServiceException(ServiceException serviceException) {
        super(serviceException);
    }
}
