/*
 * Writes a Date as a UTC timestamp string with millisecond precision and a literal Z suffix, using
 * one shared static formatter.
 */
package com.zendetor.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class IsoDateSerializer implements RuntimeTypeAdapter {
    public static final SimpleDateFormat ISO_DATE_FORMAT;

    static {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        ISO_DATE_FORMAT = simpleDateFormat;
        // Without UTC, the literal Z would be attached to the device's local time.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final void serialize(Object obj, Object obj2) {
        ((ScalarWriter) obj2).writeValue(ISO_DATE_FORMAT.format((Date) obj));
    }
}
