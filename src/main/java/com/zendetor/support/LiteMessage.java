/*
 * Defines a message whose bit field records which fields are set, with a shared default instance
 * registered at class load. Builders, new instances and the default all come from dynamicMethod by
 * operation code.
 */
package com.zendetor.support;

public final class LiteMessage extends ProtoMessageBase {
    private int bitField0_;
    private int bit2;
    private NestedMessage nested_;
    private ProtoMessage proto_;
    private Object oneof_;
    private static final LiteMessage DEFAULT_INSTANCE = new LiteMessage();
    private int memoizedHashCode = 0;

    static {
        // Registers the default once when the class loads, before any static method below can
        // return it.
        ProtoMessageBase.registerDefaultInstance(LiteMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Creates a new builder.
     * @return new builder
     */
    public static LiteMessageBuilder newBuilder() {
        // Code 5 reaches case 4 after the one-based shift, which builds a fresh
        // LiteMessageBuilder.
        return (LiteMessageBuilder) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static void setFlag(LiteMessage liteMessage) {
        liteMessage.bit2 = 1;
        // Bit 0 records that the flag field is set; setSubMessage uses bit 1 (value 2) for the
        // nested message.
        liteMessage.bitField0_ |= 1;
    }

    public static void setSubMessage(LiteMessage liteMessage, NestedMessage nestedMessage) {
        liteMessage.nested_ = nestedMessage;
        liteMessage.bitField0_|= 2;
    }

    /**
     * Returns the default instance.
     * @return the default instance
     */
    public static LiteMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation codes are one-based; codes without a case yield null.
    @Override
    public final Object dynamicMethod(int operation) {
        // Subtracting one maps code 3 to case 2 and code 6 to case 5, which returns the shared
        // default.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[] {
                        "",
                        "",
                        "",
                        "",
                        EnumVerifiers.VERIFIER,
                        "",
                        "",
                        NestedMessageType.class,
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LiteMessage();
            case 4:
                return new LiteMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
