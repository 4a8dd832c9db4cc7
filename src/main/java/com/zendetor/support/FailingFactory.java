/*
 * Object factory whose create never returns a value: for every kind it throws a FactoryException
 * carrying the stored message, so kind has no effect on behavior.
 */
package com.zendetor.support;

public final class FailingFactory implements ObjectFactory {
    public final int kind;
    public final String message;

    public FailingFactory(String str, int i) {
        this.kind = i;
        this.message = str;
    }

    @Override
    public final Object create() {
        String str = this.message;
        switch (this.kind) {
            case 0:
                throw new FactoryException(str);
            default:
                throw new FactoryException(str);
        }
    }
}
