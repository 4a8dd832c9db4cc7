/*
 * Serializes Number values to JSON using the generator call that matches each value's runtime
 * type. Per property, createContextual can swap in a string-writing serializer when the property's
 * format asks for string shape. serialize checks the arbitrary-precision types first, then the
 * primitive wrappers, and falls back to the number's toString text.
 */
package com.zendetor.support;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class NumberSerializer extends ne implements ContextualSerializer
{
    public static final NumberSerializer INSTANCE = new NumberSerializer(Number.class);
    protected NumberSerializer(Class<? extends Number> cls) {
        super(cls);
    }

    @Override
    public final JsonSerializer createContextual(SerializerProvider provider, BeanProperty property)
    {
        Class<?> type = handledType;
        BeanDescription descr = SerializerSupport.findFormatOverrides(property, provider, type);
        if (descr != null)
        {
            // Only the STRING shape changes the choice; any other shape, or no format override at
            // all, keeps this serializer.
            switch (descr.shape)
            {
                case STRING:
                    // BigDecimal gets its own string serializer, and every other handled type uses
                    // the general stringifying one.
                    if (type == BigDecimal.class)
                    {
                        return BigDecimalStringSerializer.INSTANCE;
                    }
                    return StringifyingCodec.INSTANCE;
                default:
                    break;
            }
        }
        return this;
    }

    @Override
    public final void serialize(JsonGenerator jgen, SerializerProvider provider, Object value)
    {
        Number number = (Number) value;
        if (number instanceof BigDecimal)
        {
            jgen.writeBigDecimal((BigDecimal) number);
            return;
        }
        if (number instanceof BigInteger)
        {
            jgen.writeBigInteger((BigInteger) number);
            return;
        }
        if (number instanceof Long)
        {
            jgen.writeLong(number.longValue());
            return;
        }
        if (number instanceof Double)
        {
            jgen.writeDouble(number.doubleValue());
            return;
        }
        if (number instanceof Float)
        {
            jgen.writeFloat(number.floatValue());
            return;
        }
        // Byte and Short values are widened to int, so a Short 7 is written as 7.
        if (number instanceof Integer || number instanceof Byte || number instanceof Short)
        {
            jgen.writeInt(number.intValue());
            return;
        }
        // Any other Number subclass, such as AtomicLong, is written as raw number text from
        // toString.
        jgen.writeNumberString(number.toString());
    }
}
