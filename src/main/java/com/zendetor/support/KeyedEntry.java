/*
 * Fixed holder pairing a string key with an EntryValue; the constructor's third argument becomes
 * label.
 */
package com.zendetor.support;

public final class KeyedEntry {
    public final String key;
    public final String label;
    public final EntryValue value;

    public KeyedEntry(String key, EntryValue value, String str) {
        this.key = key;
        this.value = value;
        this.label = str;
    }
}
