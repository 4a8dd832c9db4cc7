/*
 * Wraps the ICU DecimalFormatSymbols lookup so callers get the decimal symbols for a given locale.
 */
package com.zendetor.support;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

public abstract class LocaleFormats {

    public static DecimalFormatSymbols getDecimalFormatSymbols(Locale locale) {
        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale);
        return decimalFormatSymbols;
    }
}
