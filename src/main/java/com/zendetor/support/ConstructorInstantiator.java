/*
 * Key deserializer that builds each key by passing its string to a one-argument constructor,
 * registered for that constructor's declaring class.
 */
package com.zendetor.support;

import java.lang.reflect.Constructor;

public final class ConstructorInstantiator extends KeyDeserializerBase {
    private static final long serialVersionUID = 1L;
    public final Constructor constructor;

    public ConstructorInstantiator(Constructor<?> constructor) {
        super(-1, constructor.getDeclaringClass(), null);
        this.constructor = constructor;
    }

    @Override
    public final Object createInstance(DecodingContext context, String str) {
        try {
            // Any failure, including the InvocationTargetException that wraps an error thrown by
            // the constructor itself, is rethrown unwrapped and undeclared.
            return this.constructor.newInstance(str);
        } catch (Throwable th) {
            throw throwAsUnchecked(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException throwAsUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
