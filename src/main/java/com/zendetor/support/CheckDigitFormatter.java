/*
 * Holds two constant integer tables and a static routine that rebuilds a long code from a short
 * one, with the sixth middle digit choosing where the run of zeros goes.
 */
package com.zendetor.support;

/**
 * CheckDigitFormatter
 */
public abstract class CheckDigitFormatter extends CodeReader {

    public static final int[] CHECK_OFFSETS = {
            0, 11, 13, 14, 19, 25, 28, 21, 22, 26
    };

    public static final int[][] CHECK_TABLES = {
            {56, 52, 50, 49, 44, 38, 35, 42, 41, 37},
            {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}
    };

    // Expands the six middle digits into the long form, padding with zeros according to the last digit
    public static String formatCode(String correctedCode) {
        // Needs at least seven characters, or getChars throws StringIndexOutOfBoundsException.
        // Every branch yields 11 characters: for example "01234514" gives
        // "0"+"12"+"1"+"0000"+"345", and the eighth character then makes "012100003454".
        char[] temp = new char[6];
        correctedCode.getChars(1, 7, temp, 0);
        StringBuilder g = new StringBuilder(12);
        g.append(correctedCode.charAt(0));
        switch (temp[5]) {
            case '0':
            case '1':
            case '2':
                g.append(temp, 0, 2);
                g.append(temp[5]);
                g.append("0000");
                g.append(temp, 2, 3);
                break;
            case '3':
                g.append(temp, 0, 3);
                g.append("00000");
                g.append(temp, 3, 2);
                break;
            case '4':
                g.append(temp, 0, 4);
                g.append("00000");
                g.append(temp[4]);
                break;
            default:
                g.append(temp, 0, 5);
                g.append("0000");
                g.append(temp[5]);
                break;
        }
        // An eighth character, when present, is copied unchanged as the twelfth; anything past the
        // eighth is ignored.
        if (correctedCode.length() >= 8) {
            g.append(correctedCode.charAt(7));
        }
        return g.toString();
    }
}
