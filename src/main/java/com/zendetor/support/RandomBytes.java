/*
 * Returns a new array of the requested length filled from the SecureRandom that RANDOM.get()
 * supplies; a negative length throws NegativeArraySizeException.
 */
package com.zendetor.support;

import java.security.SecureRandom;

public abstract class RandomBytes {
    public static final ThreadLocalCache RANDOM = new ThreadLocalCache(11);

    public static byte[] generate(int length) {
        byte[] bytes = new byte[length];
        ((SecureRandom) RANDOM.get()).nextBytes(bytes);
        return bytes;
    }
}
