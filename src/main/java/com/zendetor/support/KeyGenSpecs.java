/*
 * Static wrappers for Android Keystore key generation specs, meant to be used in order:
 * createBuilder, then setCbcMode and setPkcs7Padding on that builder, then build, then
 * initGenerator with the built spec.
 */
package com.zendetor.support;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.InvalidAlgorithmParameterException;

import javax.crypto.KeyGenerator;

public abstract class KeyGenSpecs {
    public static KeyGenParameterSpec build(KeyGenParameterSpec.Builder builder) {
        return builder.build();
    }

    public static void initGenerator(KeyGenerator keyGenerator, KeyGenParameterSpec keyGenParameterSpec) throws InvalidAlgorithmParameterException {
        keyGenerator.init(keyGenParameterSpec);
    }

    /**
     * The int is a bitmask of KeyProperties purposes, for example PURPOSE_ENCRYPT |
     * PURPOSE_DECRYPT, which is 1 | 2 = 3; the string is the keystore alias.
     */
    public static KeyGenParameterSpec.Builder createBuilder(String str, int i) {
        return new KeyGenParameterSpec.Builder(str, i);
    }

    public static void setCbcMode(KeyGenParameterSpec.Builder builder) {
        builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
    }

    public static void setPkcs7Padding(KeyGenParameterSpec.Builder builder) {
        builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
    }
}
