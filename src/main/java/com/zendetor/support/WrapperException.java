/*
 * ComponentWrapperBase subclass that, when constructed with null, creates a WrapperComponent
 * around itself and installs it through setComponent. getComponent casts the stored component back
 * to WrapperComponent.
 */
package com.zendetor.support;

public final class WrapperException extends ComponentWrapperBase {
    private static final long serialVersionUID = -1L;

    public WrapperException(WrapperComponent internalException) {
        super(internalException);
        if (internalException == null) {
            setComponent(new WrapperComponent(this));
        }
    }

    @Override
    public final Component getComponent() {
        return (WrapperComponent) component;
    }
}
