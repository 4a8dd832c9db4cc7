package com.zendetor.support;

/**
 * What MultiTypeCoder.reportError sends with an error: the action, the device's facts, and the
 * last error reported.
 */
public final class ErrorInfoHolder {
    public static String action = "";
    public static String info = "";
    public static String lastError = "";
}
