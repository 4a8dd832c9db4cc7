/*
 * An immutable name/value pair with value equality and a readable toString. The constructor
 * rejects null for either field through Intrinsics.checkNotNull.
 */
package com.zendetor.support;

public final class Header {
    public final String name;
    public final String value;
    public Header(String name, String value) {
        Intrinsics.checkNotNull(name, "name");
        Intrinsics.checkNotNull(value, "value");
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Header)) {
            return false;
        }
        Header header = (Header) obj;

        return Intrinsics.areEqual(this.name, header.name) && Intrinsics.areEqual(this.value, header.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines both hashes as 31 * name + value, consistent with equals, which compares both
        // fields. The constructor's null checks let both hashCode calls run without null tests.
        return (this.name.hashCode() * 31) + this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Header(name=");
        sb.append(this.name);
        sb.append(", value=");
        // StringHelper.appendCharToString receives the builder, value and ')' to finish the text.
        return StringHelper.appendCharToString(sb, this.value, ')');
    }
}
