/*
 * Maps Gson JsonToken ordinals to case numbers for switch statements: NUMBER to 1, BEGIN_ARRAY to
 * 2, BEGIN_OBJECT to 3, and every other token to 0.
 */
package com.zendetor.support;

import com.google.gson.stream.JsonToken;

public abstract class JsonTokenSwitchMap {
    public static final int[] $SwitchMap$com$particle$mpc$JsonToken = new int[JsonToken.values().length];

    static {
        // Each assignment is guarded, so a token constant absent at runtime leaves its slot at 0
        // instead of failing class initialisation.
        try {
            $SwitchMap$com$particle$mpc$JsonToken[JsonToken.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$JsonToken[JsonToken.BEGIN_ARRAY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$particle$mpc$JsonToken[JsonToken.BEGIN_OBJECT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
