/*
 * Stateless factory, shared through INSTANCE, that reports AuthenticatedCipher as both its key
 * class and its primitive class, and turns a primitive set into a CipherImpl.
 */
package com.zendetor.mpc;

import java.util.logging.Logger;

public final class AuthenticatedCipherFactory implements CipherFactory {
    public static final AuthenticatedCipherFactory INSTANCE = new AuthenticatedCipherFactory();
    public static final Logger LOGGER = Logger.getLogger(AuthenticatedCipherFactory.class.getName());

    @Override
    public final Class getKeyClass() {
        return AuthenticatedCipher.class;
    }

    @Override
    public final Class getPrimitiveClass() {
        return AuthenticatedCipher.class;
    }

    @Override
    public final Object create(PrimitiveSet primitiveSet) {
        // Each call builds a new wrapper around the given set.
        return new CipherImpl(primitiveSet);
    }
}
