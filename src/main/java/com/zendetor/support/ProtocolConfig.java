/*
 * Holds a small generated-style message with three fields: an int version, a nested params message
 * and a byte-data key value. A single default instance is registered with BaseMessage at class
 * load, and builders, parsing and message info all come from it through dynamicMethod. The static
 * setters change fields of a given instance directly, and the getters give defaults for unset
 * fields.
 */
package com.zendetor.support;

public final class ProtocolConfig extends BaseMessage {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Created lazily on the first GET_PARSER request; volatile lets other threads see the parser
     * once it is assigned.
     */
    private static volatile MessageParser PARSER = null;
    private static final ProtocolConfig DEFAULT_INSTANCE = new ProtocolConfig();
    private ByteData keyValue_ = ByteData.EMPTY;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_ = 0;
    private ParamsMessage params_;

    static {
        // Registration runs once at class load, after DEFAULT_INSTANCE is built, so BaseMessage
        // can find the prototype for this class.
        BaseMessage.registerDefaultInstance(ProtocolConfig.class, DEFAULT_INSTANCE);
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtocolConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(ProtocolConfig config) {
        config.version_ = 0;
    }

    public static void setParams(ProtocolConfig config, ParamsMessage params) {
        // getClass rejects a null params with NullPointerException before the field is replaced.
        params.getClass();
        config.params_ = params;
    }

    public static ProtocolConfig parseFrom(ByteData byteData, ExtensionLookup extensionLookup) throws InvalidProtocolException {
        // Parsing starts from DEFAULT_INSTANCE as the prototype and throws
        // InvalidProtocolException on bad input.
        return (ProtocolConfig) BaseMessage.parseFromInternal(DEFAULT_INSTANCE, byteData, extensionLookup);
    }

    public static void setKeyValue(ProtocolConfig config, ByteDataLiteral keyValue) {
        config.keyValue_ = keyValue;
    }

    public static ProtocolConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MessageMethod method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtocolConfig();
            case NEW_BUILDER:
                return new ConfigBuilder();
            case BUILD_MESSAGE_INFO:
                // The field names are listed as version_, params_, keyValue_, matching field
                // numbers 1, 2 and 3.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtocolConfig.class) {
                        // Read again under the class lock, so two threads racing past the first
                        // check still create only one parser.
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new InitializerHolder();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so the message is treated as initialized; the matching SET
                // request below is ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other method request, such as one added to MessageMethod later, throws
                // UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public final ParamsMessage getParams() {
        ParamsMessage paramsMessage = this.params_;
        // params_ stays null until setParams is called, and the default ParamsMessage is returned
        // then instead of null.
        return paramsMessage == null ? ParamsMessage.getDefaultInstance() : paramsMessage;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ByteData getKeyValue() {
        return this.keyValue_;
    }
}
