/*
 * Writes a map key as a field name. The kind code fixed at construction chooses the string form:
 * epoch millis or formatted text for dates and calendars, the name for classes, toString, ordinal
 * or name for enums, long text for numbers, the configured encoder for byte arrays, and toString
 * for anything else. Options are read from the SerializerContext on every call, so one instance
 * follows per-call settings.
 */
package com.zendetor.support;

import java.util.Calendar;
import java.util.Date;

public final class PrimitiveSerializer extends TypeBase {
    public final int kind;

    public PrimitiveSerializer(Class<?> cls, int kind) {
        super(cls, 0);
        this.kind = kind;
    }

    @Override
    public final void serialize(DescriptorHolder g, SerializerContext context, Object obj) {
        // The kind must match the runtime type of obj. A mismatch fails at the cast with
        // ClassCastException.
        switch (this.kind) {
            case 1:
                Date date = (Date) obj;
                if (context.isEnabled(SerializationOption.WRITE_DATE_KEYS_AS_TIMESTAMPS)) {
                    // Example: a Date 1500 ms after the epoch becomes the key "1500".
                    g.writeFieldName(String.valueOf(date.getTime()));
                    return;
                } else {
                    g.writeFieldName(context.getDateFormat().format(date));
                    return;
                }
            case 2:
                long timeInMillis = ((Calendar) obj).getTimeInMillis();
                if (context.isEnabled(SerializationOption.WRITE_DATE_KEYS_AS_TIMESTAMPS)) {
                    g.writeFieldName(String.valueOf(timeInMillis));
                    return;
                } else {
                    // A Calendar is turned back into a Date so that it goes through the same date
                    // format as kind 1.
                    g.writeFieldName(context.getDateFormat().format(new Date(timeInMillis)));
                    return;
                }
            case 3:
                g.writeFieldName(((Class) obj).getName());
                return;
            case 4:
                // This option is checked first, so it wins when both enum options are on. With
                // neither option, the constant's declared name is used.
                if (context.isEnabled(SerializationOption.WRITE_ENUMS_USING_TO_STRING)) {
                    g.writeFieldName(obj.toString());
                    return;
                }
                if (context.isEnabled(SerializationOption.WRITE_ENUM_KEYS_USING_INDEX)) {
                    // The ordinal counts declaration position from 0, so the third constant gives
                    // "2".
                    g.writeFieldName(String.valueOf(((Enum) obj).ordinal()));
                    return;
                } else {
                    g.writeFieldName(((Enum) obj).name());
                    return;
                }
            case 5:
            case 6:
                // Kinds 5 and 6 share this path. longValue drops any fraction, so a Double of 3.9
                // would write "3".
                g.writeFieldName(Long.toString(((Number) obj).longValue()));
                return;
            case 7:
                g.writeFieldName(context.config.settings.byteEncoder.encode((byte[]) obj));
                return;
            default:
                // Any other kind, including 0, falls back to toString.
                g.writeFieldName(obj.toString());
                return;
        }
    }
}
