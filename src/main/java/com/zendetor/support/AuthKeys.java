/*
 * Prebuilt JsonReader name options for the keys nm, r and hd.
 */
package com.zendetor.support;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class AuthKeys {
    public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "r", "hd");
}
