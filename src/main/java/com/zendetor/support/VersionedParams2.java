/*
 * Message type with an int version field (number 1) and a ValueFactory2 params field (number 2). A
 * single default instance is created and registered with MessageLite when the class loads, and
 * parsing, building and default lookups all start from it. dynamicMethod answers the runtime's
 * requests for new instances, builders, field layout, the default instance and the parser. The
 * static setters change fields directly on the instance passed in.
 */
package com.zendetor.support;

public final class VersionedParams2 extends MessageLite {
    private static final VersionedParams2 DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Created lazily by GET_PARSER; volatile so a parser published by one thread is seen in full
     * by others.
     */
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ValueFactory2 params_;
    private int version_;

    static {
        VersionedParams2 versionedParams = new VersionedParams2();
        DEFAULT_INSTANCE = versionedParams;
        // Registration has to happen during class initialisation so that the runtime can find the
        // default instance by class.
        MessageLite.registerDefaultInstance(VersionedParams2.class, versionedParams);
    }

    public static void clearVersion(VersionedParams2 versionedParams) {
        versionedParams.version_ = 0;
    }

    public static VersionedParams2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setParams(VersionedParams2 versionedParams, ValueFactory2 valueFactory2) {
        // The getClass calls fail on a null message or null params before any field changes.
        versionedParams.getClass();
        valueFactory2.getClass();
        versionedParams.params_ = valueFactory2;
    }

    public final ValueFactory2 getParams() {
        ValueFactory2 value_factory2 = this.params_;
        // An unset params field reads as the ValueFactory2 default instance, never as null.
        return value_factory2 == null ? ValueFactory2.getDefaultInstance() : value_factory2;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParams2();
            case NEW_BUILDER:
                return new VersionedParamsBuilder();
            case BUILD_MESSAGE_INFO:
                // The field names are listed in the order version_, then params_.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    // Double-checked locking: the field is read again under the class lock so that
                    // two threads racing here end up sharing one parser.
                    synchronized (VersionedParams2.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialised every time; nothing is cached by the set
                // request below.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static VersionedParams2 parseFrom(ByteString2 byteString2, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        // Parsing starts from the default instance, and a failure surfaces as
        // InvalidProtocolException.
        return (VersionedParams2) MessageLite.parseFrom(DEFAULT_INSTANCE, byteString2, extensionRegistry);
    }

    public static VersionedParamsBuilder newBuilder() {
        return (VersionedParamsBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
