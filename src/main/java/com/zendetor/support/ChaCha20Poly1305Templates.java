/*
 * Holds static shared objects for ChaCha20-Poly1305 keys, all built once in the static initializer
 * from one template loaded by its type URL. variantFor maps an output prefix type to a key
 * variant.
 */
package com.zendetor.support;

import java.security.GeneralSecurityException;

public abstract class ChaCha20Poly1305Templates {

    public static final KeyManager keyManager;

    public static final KeyTemplateFactory tinkTemplate;

    public static final KeyFormat keyFormat;

    public static final ProviderBindingTemplate rawTemplate;

    static {
        // This one template is shared by tinkTemplate and rawTemplate.
        KeyTemplate template =
                TemplateLoader.load("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        keyManager = new KeyManager(ChaCha20Poly1305KeyProto.class);
        tinkTemplate = new KeyTemplateFactory(template);
        keyFormat = new KeyFormat(ChaCha20Poly1305KeyFactory.class);
        SerializationFunction function = new SerializationFunction(4);
        rawTemplate = new ProviderBindingTemplate(function, template);
    }

    public static KeyVariant variantFor(OutputPrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK:
                return KeyVariant.TINK;
            case CRUNCHY:
            case LEGACY:
                // CRUNCHY and LEGACY both map to the CRUNCHY variant.
                return KeyVariant.CRUNCHY;
            case RAW:
                return KeyVariant.RAW;
            default:
                // Reached for any other constant, and the message carries the enum's numeric
                // value.
                throw new GeneralSecurityException(
                        "Unable to parse OutputPrefixType: " + type.getNumber());
        }
    }

}
