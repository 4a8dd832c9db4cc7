/*
 * Serializes Calendar values either as epoch milliseconds or as a formatted string, depending on
 * the timestamp setting as seen through the provider. withFormat returns a new instance and leaves
 * this one unchanged.
 */
package com.zendetor.support;

import java.text.DateFormat;
import java.util.Calendar;

public final class CalendarSerializer
    extends DateTimeSerializerBase
{
    /**
     * Shared instance with neither a timestamp flag nor a custom format.
     */
    public final static CalendarSerializer DEFAULT = new CalendarSerializer(null, null);

    /*
    /**********************************************************************
    /* Lifecycle
    /**********************************************************************
     */

    public CalendarSerializer(Boolean useTimestamp, DateFormat customFormat) {
        super(Calendar.class, useTimestamp, customFormat);
    }

    @Override
    public final DateTimeSerializerBase withFormat(Boolean timestamp, DateFormat customFormat) {
        return new CalendarSerializer(timestamp, customFormat);
    }

    /*
    /**********************************************************************
    /* Actual serialization
    /**********************************************************************
     */

    @Override
    public final void serialize(DescriptorHolder g, SerializerProvider provider,
            Object object)
    {
        Calendar cal = (Calendar) object;
        if (useTimestamp(provider)) {
            // In this branch a null calendar is written as the number 0.
            g.writeNumber(cal == null ? 0L : cal.getTimeInMillis());
        } else {
            // Only the instant is passed on, as a Date, and the base class does the formatting.
            serializeAsString(cal.getTime(), g, provider);
        }
    }
}
