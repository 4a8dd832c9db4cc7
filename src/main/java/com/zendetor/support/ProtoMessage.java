/*
 * Message with two int fields and a string label. A single default instance is created and
 * registered with ProtoMessageBase when the class loads. dynamicMethod dispatches on a one-based
 * code and returns a marker byte, message info, a new instance, a builder or the default instance.
 */
package com.zendetor.support;

public final class ProtoMessage extends ProtoMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int majorVersion_;
    private int minorVersion_;
    private String label_ = "";

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted to zero-based: for example, 5 becomes 4 and returns a new builder.
        // Codes with no branch return null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", ProtoConstants.SCHEMA_ENTRY, ""};
            ProtoMessage protoMessage = DEFAULT_INSTANCE;
            return new RawMessageInfo(protoMessage, "", objArr);
        } else if (i == 3) {
            return new ProtoMessage();
        } else {
            if (i == 4) {
                return new ProtoMessageBuilder();
            }
            if (i != 5) {
                return null;
            }
            // Code 6 returns the shared default instance instead of a new one.
            return DEFAULT_INSTANCE;
        }
    }
}
