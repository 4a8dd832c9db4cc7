/*
 * Immutable Marker2 record holding a StringHasher descriptor, start and end ints and a label, each
 * copied straight from the constructor arguments.
 */
package com.zendetor.support;

public final class RequestItem implements Marker2 {
    public final StringHasher descriptor;
    public final int end;
    public final String label;
    public final int start;

    public RequestItem(StringHasher encryptedStr, int indexInBytes, int indexOutBytes, String originEncryptedStr) {
        this.descriptor = encryptedStr;
        this.start = indexInBytes;
        this.end = indexOutBytes;
        this.label = originEncryptedStr;
    }
}
