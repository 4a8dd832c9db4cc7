package com.zendetor.support;

/**
 * Push platforms with numeric codes: UNKNOWN is 0 and Firebase is 23.
 */
public enum PushPlatform {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);
    
    private final int value;

    PushPlatform(int i) {
        this.value = i;
    }
}
