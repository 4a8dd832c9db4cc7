/*
 * Protobuf-lite style message holding an int version as field 1 and a StructFactory params message
 * as field 2. The static helpers build and parse instances through the shared DEFAULT_INSTANCE.
 * dynamicMethod answers the runtime's requests for new instances, builders, message info, the
 * default instance and a lazily created parser.
 */
package com.zendetor.support;

public final class VersionedParams extends MessageLite {
    public static final int PARAMS_FIELD_NUMBER = 2;

    public static final int VERSION_FIELD_NUMBER = 1;

    private static final VersionedParams DEFAULT_INSTANCE = new VersionedParams();
    private StructFactory params_;

    private int version_;
    private static volatile MessageParser PARSER;

    public static VersionedParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(VersionedParams instance) {
        instance.version_ = 0;
    }

    public static void setParams(VersionedParams instance, StructFactory structFactory) {
        // Calling getClass() throws NullPointerException on a null argument, so params_ is never
        // set to null here.
        structFactory.getClass();
        instance.params_ = structFactory;
    }

    public static VersionedParams parseFrom(ByteData byteData, ExtensionRegistry extensionRegistry) throws ErrorMessages {
        return (VersionedParams) MessageLite.parseFrom(DEFAULT_INSTANCE, byteData, extensionRegistry);
    }

    public static VersionedParamsBuilder newBuilder() {
        return (VersionedParamsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.zendetor.support.MessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParams();
            case NEW_BUILDER:
                return new VersionedParamsBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names listed in field-number order for the runtime's message info.
                Object[] objArr = {"version_", "params_"};
                VersionedParams instance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(instance, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser parser = PARSER;
                // Double-checked locking. Because PARSER is volatile, the first unlocked read
                // skips the lock once a parser exists. The second read inside the lock stops two
                // threads from each creating a parser.
                if (parser == null) {
                    synchronized (VersionedParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized (1) without checking any fields.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final StructFactory getParams() {
        StructFactory structFactory = this.params_;
        // An unset params_ reads as the StructFactory default instance rather than null.
        return structFactory == null ? StructFactory.getDefaultInstance() : structFactory;
    }

    public final int getVersion() {
        return this.version_;
    }

    static {
        // Registers the default instance with the runtime when the class loads, so lookups by
        // class can find it.
        MessageLite.registerDefaultInstance(VersionedParams.class, DEFAULT_INSTANCE);
    }
}
