/*
 * Registers wrappers, key managers and serialization entries with shared registries when the class
 * loads. The static block runs registerAll and turns any GeneralSecurityException into
 * ExceptionInInitializerError, which leaves the class unusable after a failed registration.
 * registerAll is public, so it can also be called directly.
 */
package com.zendetor.support;

import java.security.GeneralSecurityException;

public abstract class ConfigRegistrar {

    static {
        new DefaultKeyManager();
        int i = ConfigProto.CONFIG_NAME_FIELD_NUMBER;
        try {
            registerAll();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void registerAll() throws GeneralSecurityException {

        KeyRegistry.registerWrapper(PrimaryWrapper.INSTANCE);
        KeyRegistry.registerWrapper(SecondaryWrapper.INSTANCE);

        // The default key manager, its four serialization entries and its wrapper are registered
        // before the flag check, so they are present whether or not FeatureFlags is enabled.
        KeyRegistry.registerKeyManager(new DefaultKeyManager(), true);
        SerializationRegistry registry = SerializationRegistry.INSTANCE;
        registry.addKeyManager(DefaultKeyTemplates.keyManager);
        registry.addTemplateFactory(DefaultKeyTemplates.keyTypeInfo);
        registry.addKeyFormat(DefaultKeyTemplates.keyFactory);
        registry.addProviderBinding(DefaultKeyTemplates.keyTemplate);

        WrapperRegistry wrappers = WrapperRegistry.INSTANCE;
        wrappers.register(DefaultKeyManager.WRAPPER);

        // With the flag set, the AES-CMAC entries below are not registered.
        if (FeatureFlags.isEnabled()) {
            return;
        }

        KeyRegistry.registerKeyManager(new AesCmacKeyManager(), true);
        registry.addKeyManager(KeyTemplates.aesCmacKeyManager);
        registry.addTemplateFactory(KeyTemplates.aesCmacKeyTypeInfo);
        registry.addKeyFormat(KeyTemplates.aesCmacKeyFactory);
        registry.addProviderBinding(KeyTemplates.aesCmacKeyTemplate);

        wrappers.register(AesCmacKeyManager.WRAPPER);
    }
}
