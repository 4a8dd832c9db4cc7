/*
 * Wraps a string as a value whose equality, hash code and Text(value=...) form all come from that
 * string.
 */
package com.zendetor.support;

public final class TextValue extends Wrapper {
    public final String value;

    public TextValue(String value) {
        O8OooO0u3007o.〇8〇0(value, "value");
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextValue)) {
            return false;
        }
        // Only another TextValue can be equal, and the class is final, so no subclass instance can
        // be.
        return O8OooO0u3007o.oo0〇OO〇O8(this.value, ((TextValue) obj).value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return "Text(value=" + this.value + ')';
    }
}
