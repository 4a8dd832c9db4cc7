/*
 * A protobuf-lite style message with two fields: a key size (field 1) and a params submessage
 * (field 2). The static block builds and registers one shared default instance. Parsing, builders
 * and message info all start from that instance through dynamicMethod, which the MessageLite base
 * calls with an operation tag. The static setters write straight into the instance they are given.
 */
package com.zendetor.support;

public final class KeyConfig extends MessageLite {
    private static final KeyConfig DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    private int keySize_;
    private KeyParams params_;

    public static KeyConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setKeySizeTo32(KeyConfig keyConfig) {
        keyConfig.keySize_ = 32;
    }

    public static void setParams(KeyConfig keyConfig, KeyParams keyParams) {
        keyConfig.params_ = keyParams;
    }

    public static KeyConfig parseFrom(ByteData data, ExtensionRegistry extensionRegistry) throws ErrorMessages {
        return (KeyConfig) MessageLite.parseFromInternal(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyConfig();
            case NEW_BUILDER:
                return new KeyConfigBuilder();
            case BUILD_MESSAGE_INFO:
                // Lists the backing field names in field order, keySize_ then params_, for the
                // schema the base class reads.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // PARSER is volatile, so a parser published by one thread is visible to others.
                // The second read under the class lock stops two threads from each creating a
                // parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (KeyConfig.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new InitializerHolder();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized (1), so setting the memo has nothing to store and
                // returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final KeyParams getParams() {
        // An unset params field reads as KeyParams' default instance, never null.
        KeyParams keyParams = this.params_;
        return keyParams == null ? KeyParams.getDefaultInstance() : keyParams;
    }

    static {
        // The default instance must be registered before any parse or builder call, since those
        // all go through DEFAULT_INSTANCE.
        KeyConfig keyConfig = new KeyConfig();
        DEFAULT_INSTANCE = keyConfig;
        MessageLite.registerDefaultInstance(KeyConfig.class, keyConfig);
    }

    public static KeyConfigBuilder newBuilder() {
        return (KeyConfigBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }
}
