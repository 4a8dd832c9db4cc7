/*
 * Holds a default message instance, an info string and an object array, and derives flags from the
 * start of info. getSyntax reports PROTO2 when the lowest flag bit is set and PROTO3 otherwise.
 */
package com.zendetor.support;

public final class RawMessageInfo implements MessageInfo {

    public final MessageBuilderSource defaultInstance;

    public final String info;

    public final Object[] objects;

    // decoded from the leading chars of info, 13 bits per char while the char is >= 0xD800
    public final int flags;

    public RawMessageInfo(MessageLite messageLite, String str, Object[] objArr) {
        this.defaultInstance = messageLite;
        this.info = str;
        this.objects = objArr;
        // An empty info throws StringIndexOutOfBoundsException here, as does one whose chars are
        // all at or above 0xD800.
        char cCharAt = str.charAt(0);
        if (cCharAt < 55296) {
            this.flags = cCharAt;
            return;
        }
        int i = cCharAt & 8191;
        int i2 = 1;
        int i3 = 13;
        while (true) {
            int i4 = i2 + 1;
            char cCharAt2 = str.charAt(i2);
            if (cCharAt2 < 55296) {
                // Example: chars 0xE001 then 0x0002 give 1 from the first char, then 1 | (2 << 13)
                // = 16385.
                this.flags = i | (cCharAt2 << i3);
                return;
            } else {
                i |= (cCharAt2 & 8191) << i3;
                i3 += 13;
                i2 = i4;
            }
        }
    }

    @Override // com.zendetor.support.MessageInfo
    public final MessageBuilderSource getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override // com.zendetor.support.MessageInfo
    public final String getInfo() {
        return this.info;
    }

    @Override // com.zendetor.support.MessageInfo
    public final Object[] getObjects() {
        return this.objects;
    }

    @Override // com.zendetor.support.MessageInfo
    public final Syntax getSyntax() {
        // Example: a first char of 1 gives flags 1 and so PROTO2; a first char of 2 gives PROTO3.
        return (this.flags & 1) == 1 ? Syntax.PROTO2 : Syntax.PROTO3;
    }
}
