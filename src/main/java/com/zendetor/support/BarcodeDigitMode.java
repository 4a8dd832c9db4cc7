/*
 * Four named digit-encoding modes; the enum declares constants only.
 */
package com.zendetor.support;

public enum  BarcodeDigitMode {
    UNCODABLE,
    ONE_DIGIT,
    TWO_DIGITS,
    FNC_1
}
