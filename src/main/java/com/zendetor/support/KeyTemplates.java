/*
 * Maps output prefix types to key variants. When the class loads, it also builds the AES-CMAC key
 * manager, template factory, key format and provider binding that ConfigRegistrar adds to the
 * serialization registry.
 */
package com.zendetor.support;

import java.security.GeneralSecurityException;

public abstract class KeyTemplates {

    public static KeyVariant variantOf(OutputPrefixType3 prefixType) throws GeneralSecurityException {
        switch (prefixType) {
            case TINK:
                return KeyVariant.TINK;
            case CRUNCHY:
                return KeyVariant.CRUNCHY;
            case LEGACY:
                return KeyVariant.LEGACY;
            case RAW:
                return KeyVariant.RAW;
            // Any constant not listed above throws a GeneralSecurityException whose message
            // reports the value's number.
            default:
                throw new GeneralSecurityException(
                        "Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
    }

    public static final KeyManager aesCmacKeyManager;

    public static final KeyTemplateFactory aesCmacKeyTypeInfo;

    public static final KeyFormat aesCmacKeyFactory;

    public static final ProviderBinding aesCmacKeyTemplate;

    static {
        // The template factory and the provider binding share this one loaded template.
        KeyTemplate aesCmac32 =
                TemplateLoader.load("type.googleapis.com/google.crypto.tink.AesCmacKey");
        aesCmacKeyManager = new KeyManager(AesCmacKeyData.class);
        aesCmacKeyTypeInfo =
                new KeyTemplateFactory(aesCmac32);
        aesCmacKeyFactory =
                new KeyFormat(AesCmacKey.class);
        IndexedFunction keyFunction = new IndexedFunction(13);
        aesCmacKeyTemplate =
                new ProviderBinding(keyFunction, aesCmac32);
    }
}
