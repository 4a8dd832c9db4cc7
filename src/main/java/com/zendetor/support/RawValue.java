/*
 * Wraps one string and writes it through writeRaw, with no quoting added by this class. Equality
 * and hash code follow the wrapped string, and two null values count as equal.
 */
package com.zendetor.support;

public final class RawValue implements JsonSerializable
{
    public final String value;

    
    public RawValue(String v) {
        value = v;
    }

    @Override
    public void serialize(DescriptorHolder gen, SerializerProvider ctxt) {
        Object v = value;
        if (v instanceof JsonSerializable) {
            ((JsonSerializable) v).serialize(gen, ctxt);
        } else if (v instanceof SerializableString) {
            gen.writeString((SerializableString) v);
        } else {
            // String.valueOf turns a null value into the four characters null rather than failing.
            gen.writeRaw(String.valueOf(v));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RawValue)) return false;
        String otherV = ((RawValue) o).value;
        Object thisV = value;
        if (thisV == otherV) return true;
        return (thisV == null) ? false : thisV.equals(otherV);
    }

    @Override
    public int hashCode() {
        return (value == null) ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return String.format("[RawValue of type %s]", ClassUtil.className(value));
    }

    @Override
    public void serializeWithType(DescriptorHolder gen, SerializerProvider ctxt,
            ClassSource typeSer) {
        
        
        Object v = value;
        if (v instanceof JsonSerializable) {
            ((JsonSerializable) v).serializeWithType(gen, ctxt, typeSer);
        } else {
            
            // Without a JsonSerializable value no type id is written, so output is the same as
            // serialize.
            serialize(gen, ctxt);
        }
    }
}
