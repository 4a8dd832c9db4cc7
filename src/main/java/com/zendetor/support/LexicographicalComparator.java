/*
 * Orders byte arrays by comparing bytes as unsigned values, then by length.
 */
package com.zendetor.support;

import java.util.Comparator;

public enum LexicographicalComparator implements Comparator {
    INSTANCE;

    @Override
    public int compare(Object o, Object o1) {
        return compare((byte[]) o, (byte[]) o1);
    }


    @Override
    public String toString() {
        return "UnsignedBytes.lexicographicalComparator() (pure Java version)";
    }

    /**
     * Example: {0x01, 0xFF} sorts after {0x01, 0x7F} because 0xFF counts as 255, not -1; {1, 2}
     * sorts before {1, 2, 0} on length alone.
     */
    public int compare(byte[] left, byte[] right) {
        for (int i = 0; i < Math.min(left.length, right.length); ++i) {
            int diff = (left[i] & 0xFF) - (right[i] & 0xFF);
            if (diff != 0) {
                return diff;
            }
        }
        return left.length - right.length;
    }
}
