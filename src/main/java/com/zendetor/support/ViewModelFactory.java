/*
 * Creates models according to kind. Kind 0 works only through createWithExtras, which returns an
 * ExtrasBackedModel. Any other kind ignores the extras and returns a DefaultModel from either
 * method.
 */
package com.zendetor.support;

public final class ViewModelFactory implements ModelFactory {

    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final BaseModel create(Class modelClass) {
        // Kind 0 throws here. createWithExtras never delegates to this method for kind 0, so the
        // extras path does not hit the exception.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException(
                        "Factory.create(String) is unsupported.  " +
                                "This Factory requires `CreationExtras` to be passed into `create` method."
                );
            default:
                return new DefaultModel();
        }
    }

    @Override
    public final BaseModel createWithExtras(Class modelClass, ModelExtras extras) {
        switch (kind) {
            case 0:
                return new ExtrasBackedModel();
            default:
                return create(modelClass);
        }
    }
}
