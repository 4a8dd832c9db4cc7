/*
 * Registers key managers, a wrapper and component sets with global registries, both when the class
 * loads and whenever initialize is called. The static block first constructs each manager variant
 * and reads a config field constant, then calls initialize. initialize registers a base set and
 * stops early when FeatureFlags.isEnabled() is true. Otherwise it goes on to register the
 * remaining sets, adding the GCM-SIV set only when an installed provider offers that cipher.
 */
package com.zendetor.support;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public abstract class CryptoInitializer {
    static {
        new KeyManagerVariant(0);
        new KeyManagerVariant(3);
        new KeyManagerVariant(4);
        new KeyManagerVariant(2);
        new KeyManagerVariant(6);
        new KeyManagerVariant(7);
        new KeyManagerVariant(5);
        new KeyManagerVariant(8);
        int configNameFieldNumber = ConfigProto.CONFIG_NAME_FIELD_NUMBER;
        try {
            initialize();
        } catch (GeneralSecurityException e) {
            // Wrapping the checked exception makes the first use of the class fail, and later uses
            // fail with NoClassDefFoundError, so a partial registration never goes unnoticed.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void initialize() throws GeneralSecurityException {
        KeyRegistry.registerWrapper(DefaultWrapper.INSTANCE);
        ConfigRegistrar.registerAll();
        KeyRegistry.registerKeyManager(new KeyManagerVariant(0), true);
        KeyRegistry.registerKeyManager(new KeyManagerVariant(3), true);
        ManagerSpec aesGcmManager = AesGcmComponents.aesGcmKeyManager;
        ComponentRegistry registry = ComponentRegistry.GLOBAL;
        registry.registerManager(AesGcmComponents.aesGcmKeyManager);
        registry.registerTemplate(AesGcmComponents.aesGcmKeyTemplate);
        registry.registerFactory(AesGcmComponents.aesGcmPrimitiveFactory);
        registry.registerTemplateFactory(AesGcmComponents.aesGcmKeyTemplateFactory);
        // With the flag on, only the wrapper, the config set, variants 0 and 3 and the AES-GCM
        // components are registered.
        if (FeatureFlags.isEnabled()) {
            return;
        }
        KeyRegistry.registerKeyManager(new KeyManagerVariant(2), true);
        registry.registerManager(ExtendedComponents.manager);
        registry.registerTemplate(ExtendedComponents.template);
        registry.registerFactory(ExtendedComponents.factory);
        registry.registerTemplateFactory(ExtendedComponents.templateFactory);
        boolean gcmSivSupported;
        try {
            // Cipher.getInstance throws NoSuchAlgorithmException or NoSuchPaddingException when no
            // provider supports the transformation, so the GCM-SIV set is skipped instead of
            // failing the whole initialization.
            Cipher.getInstance("AES/GCM-SIV/NoPadding");
            gcmSivSupported = true;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException unused) {
            gcmSivSupported = false;
        }
        if (gcmSivSupported) {
            KeyRegistry.registerKeyManager(new KeyManagerVariant(4), true);
            ManagerSpec gcmSivManager = GcmSivComponents.manager;
            registry.registerManager(GcmSivComponents.manager);
            registry.registerTemplate(GcmSivComponents.template);
            registry.registerFactory(GcmSivComponents.factory);
            registry.registerTemplateFactory(GcmSivComponents.templateFactory);
        }
        // Everything from here on is registered whether or not GCM-SIV was available.
        KeyRegistry.registerKeyManager(new KeyManagerVariant(5), true);
        ManagerSpec templateManager = TemplateComponents.keyManager;
        registry.registerManager(TemplateComponents.keyManager);
        registry.registerTemplate(TemplateComponents.tinkTemplate);
        registry.registerFactory(TemplateComponents.keyFormat);
        registry.registerTemplateFactory(TemplateComponents.rawTemplate);
        KeyRegistry.registerKeyManager(new KeyManagerVariant(6), true);
        KeyRegistry.registerKeyManager(new KeyManagerVariant(7), true);
        KeyRegistry.registerKeyManager(new KeyManagerVariant(8), true);
        registry.registerManager(ExtraComponents.manager);
        registry.registerTemplate(ExtraComponents.template);
        registry.registerFactory(ExtraComponents.factory);
        registry.registerTemplateFactory(ExtraComponents.templateFactory);
    }
}
