/*
 * Builds one serializer and one parser each for parameter objects and for key objects when the
 * class loads, and maps output-prefix enum values onto prefix variants.
 */
package com.zendetor.support;

import java.security.GeneralSecurityException;

public abstract class AesGcmKeyRegistry {
    public static final TypedSerializer PARAMS_SERIALIZER;
    public static final TypeUrlParser PARAMS_PARSER;
    public static final TypedKeySerializer KEY_SERIALIZER;
    public static final TypeUrlKeyParser KEY_PARSER;

    static {
        // Both parsers get this same type URL sequence, so parameters and keys are matched against
        // one key type.
        ByteSequence typeUrl = AsciiCodec.fromPrintableAscii("type.googleapis.com/google.crypto.tink.AesGcmKey");
        PARAMS_SERIALIZER = new TypedSerializer(AesGcmParams.class);
        PARAMS_PARSER = new TypeUrlParser(typeUrl);
        KEY_SERIALIZER = new TypedKeySerializer(AesGcmKeyValue.class);
        KeyParseFunction parseFunction = new KeyParseFunction(26);
        KEY_PARSER = new TypeUrlKeyParser(parseFunction, typeUrl);
    }

    /**
     * LEGACY and CRUNCHY both map to the CRUNCHY variant. Any other constant throws
     * GeneralSecurityException, and the message carries the constant's number.
     */
    public static OutputPrefixVariant toOutputPrefix(OutputPrefixType3 t) throws GeneralSecurityException {
        switch (t) {
            case TINK:
                return OutputPrefixVariant.TINK;
            case CRUNCHY:
            case LEGACY:
                return OutputPrefixVariant.CRUNCHY;
            case RAW:
                return OutputPrefixVariant.RAW;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + t.getNumber());
        }
    }
}
