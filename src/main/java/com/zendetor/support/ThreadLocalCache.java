/*
 * Per-thread cache whose initial value is chosen by the constructor argument: a path measurer or
 * path, a four-float array, a Boolean, a Long, an AES cipher in one of several modes, a random
 * generator, or a GMT date formatter. Each thread gets its own instance on its first get(), so
 * objects that are not thread-safe, such as Cipher and SimpleDateFormat, are never shared between
 * threads.
 */
package com.zendetor.support;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Cipher;

import okhttp3.internal.Util;

public final class ThreadLocalCache extends ThreadLocal {
    /**
     * Selector fixed at construction; it decides the initial value and, for 6 to 10, the cipher
     * transformation.
     */
    public final int value;

    public ThreadLocalCache(int value) {
        super();
        this.value = value;
    }


    /**
     * Example: value 7 yields AES/GCM-SIV/NoPadding, while value 10, which no case names, falls
     * through to the default AES/CTR transformation.
     */
    public final Cipher newCipher() {
        int value = this.value;
        Cipher cipher;
        try {
            switch (value) {
                case 6:
                    cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    break;
                case 7:
                    cipher = Cipher.getInstance("AES/GCM-SIV/NoPadding");
                    break;
                case 8:
                    cipher = Cipher.getInstance("AES/CTR/NoPadding");
                    break;
                case 9:
                    cipher = Cipher.getInstance("AES/ECB/NOPADDING");
                    break;
                default:
                    cipher = Cipher.getInstance("AES/CTR/NOPADDING");
                    break;
            }
            return cipher;
        } catch (GeneralSecurityException e) {
            // Missing algorithm or padding support comes out as an unchecked IllegalStateException
            // that wraps the cause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object initialValue() {
        switch (this.value) {
            case 0:
                return new PathMeasure();
            // Both inner branches create a plain Path, so cases 1 and 2 return the same kind of
            // object.
            case 1: {
                Path path;
                switch (this.value) {
                    case 1:
                        path = new Path();
                        break;
                    default:
                        path = new Path();
                        break;
                }
                return path;
            }
            case 2: {
                Path path;
                switch (this.value) {
                    case 1:
                        path = new Path();
                        break;
                    default:
                        path = new Path();
                        break;
                }
                return path;
            }
            case 3:
                return new float[4];
            case 4:
                return Boolean.FALSE;
            case 5:
                return 0L;
            case 6:
                return newCipher();
            case 7:
                return newCipher();
            case 8:
                return newCipher();
            case 9:
                return newCipher();
            case 10:
                return newCipher();
            case 11: {
                // reading the field makes sure RandomBytes is initialized
                ThreadLocalCache sharedRandom = RandomBytes.RANDOM;
                // One long is drawn and discarded before the generator is cached.
                Random random = new SecureRandom();
                random.nextLong();
                return random;
            }
            case 12:
                return new Random();
            // Any value outside 0 to 12 gets a formatter in US locale and UTC with lenient parsing
            // off, so out-of-range day or month fields are rejected rather than rolled over.
            default: {
                String pattern = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                TimeZone timeZone = Util.UTC;
                format.setTimeZone(timeZone);
                return format;
            }
        }
    }
}
