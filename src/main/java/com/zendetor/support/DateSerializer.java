/*
 * Writes java.util.Date values either as epoch-millisecond numbers or, when the provider does not
 * ask for timestamps, through the base class's string formatting. withFormat creates a new
 * instance that carries the given settings and leaves this one as it is.
 */
package com.zendetor.support;

import java.text.DateFormat;
import java.util.Date;

public final class DateSerializer extends DateTimeSerializerBase {
    public static final DateSerializer INSTANCE = new DateSerializer(null, null);
    public DateSerializer(Boolean bool, DateFormat dateFormat) {
        super(Date.class, bool, dateFormat);
    }
    @Override
    public final DateTimeSerializerBase withFormat(Boolean bool, DateFormat dateFormat) {
        return new DateSerializer(bool, dateFormat);
    }

    @Override
    public final void serialize(JsonGenerator generator, SerializerProvider serializerProvider, Object obj) {
        Date date = (Date) obj;
        long j;
        if (asTimestamp(serializerProvider)) {
            // In timestamp mode a null date is written as 0, and a date 1000 ms after the epoch is
            // written as 1000.
            if (date == null) {
                j = 0L;
            } else {
                j = date.getTime();
            }
            generator.writeLong(j);
            return;
        }

        serializeAsString(date, generator, serializerProvider);
    }

}
