/*
 * Message class in the style of protobuf lite with three fields: an int version (1), a
 * ConfigParams params (2) and a ByteData keyValue (3). The static block registers a shared default
 * instance, which parsing and builder creation start from. The static setters change an instance
 * in place, and dynamicMethod answers the runtime's requests for new instances, builders, field
 * layout, the default instance and the parser.
 */
package com.zendetor.support;

public final class VersionedConfig extends MessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Created lazily in dynamicMethod using double-checked locking; volatile makes the assigned
     * parser visible to other threads.
     */
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedConfig DEFAULT_INSTANCE = new VersionedConfig();
    /**
     * Starts as ByteData.EMPTY, so getKeyValue never returns null unless it is later set to null.
     */
    private ByteData keyValue_ = ByteData.EMPTY;
    /**
     * Stays null until setParams runs; getParams then substitutes the ConfigParams default
     * instance.
     */
    private ConfigParams params_;
    private int version_;

    static {
        MessageLite.registerDefaultInstance(VersionedConfig.class, DEFAULT_INSTANCE);
    }

    public static VersionedConfig parseFrom(ByteData byteData, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (VersionedConfig) MessageLite.parseFrom(DEFAULT_INSTANCE, byteData, extensionRegistry);
    }

    public static VersionedConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionedConfigBuilder newBuilder() {
        return (VersionedConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void clearVersion(VersionedConfig versionedConfig) {
        versionedConfig.version_ = 0;
    }

    public static void setParams(VersionedConfig versionedConfig, ConfigParams params) {
        versionedConfig.getClass();
        // getClass on params throws a NullPointerException for a null argument, before the field
        // is assigned.
        params.getClass();
        versionedConfig.params_ = params;
    }

    public static void setKeyValue(VersionedConfig versionedConfig, ValueBytes valueBytes) {
        versionedConfig.getClass();
        versionedConfig.keyValue_ = valueBytes;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedConfig();
            case NEW_BUILDER:
                return new VersionedConfigBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names are listed in field-number order (1, 2, 3) for the runtime's field
                // layout.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (VersionedConfig.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new InitializerHolder();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, and the matching set request does
                // nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ByteData getKeyValue() {
        return this.keyValue_;
    }

    public final ConfigParams getParams() {
        ConfigParams params = this.params_;
        return params == null ? ConfigParams.getDefaultInstance() : params;
    }
}
