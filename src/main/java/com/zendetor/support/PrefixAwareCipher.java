/*
 * AEAD over a keyset. Encryption uses the primary entry and puts that entry's identifier in front
 * of its ciphertext. Decryption first tries the entries chosen by the first five bytes, then the
 * entries registered without a prefix. The constructor looks up a monitoring client only when the
 * keyset carries annotations. A checked exception from encryption is rethrown unchecked through
 * sneakyThrow, because encrypt declares no checked exceptions.
 */
package com.zendetor.support;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * An implementation of {@link AeadCipher} that uses the primitives in a given {@link KeysetPrimitives}.
 * When decrypting it looks at the prefix of the ciphertext and first tries the primitive(s)
 * registered under that prefix.
 */
public final class PrefixAwareCipher implements AeadCipher {
    public final KeysetPrimitives primitiveSet;
    public final CipherMonitor encryptMonitor;
    public final CipherMonitor decryptMonitor;

    public PrefixAwareCipher(KeysetPrimitives primitiveSet) {
        this.primitiveSet = primitiveSet;
        // Annotations decide whether a monitoring client is looked up; if the global client
        // reference is null, the registry default client is used.
        boolean hasAnnotations = !((MonitoringTags) primitiveSet.annotations).entries.isEmpty();
        CipherMonitor defaultMonitor = MonitorSupport.NO_OP_MONITOR;
        if (hasAnnotations) {
            CipherMonitorClient monitoringClient =
                    (CipherMonitorClient) CipherRegistry.GLOBAL.clientReference.get();
            if (monitoringClient == null) {
                monitoringClient = CipherRegistry.DEFAULT_CLIENT;
            }
            MonitorSupport.keysetInfoOf(primitiveSet);
            monitoringClient.getClass();
            this.encryptMonitor = defaultMonitor;
            this.decryptMonitor = defaultMonitor;
        } else {
            // No annotations.
            this.encryptMonitor = defaultMonitor;
            this.decryptMonitor = defaultMonitor;
        }
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] associatedData) {
        CipherMonitor monitor = encryptMonitor;
        KeysetPrimitives set = primitiveSet;
        try {
            // Output is the identifier followed by the primary primitive's ciphertext; for a
            // 5-byte identifier and a 40-byte inner ciphertext, the result is 45 bytes.
            byte[] ciphertext = ByteArrayUtil.concat(
                    new byte[][]{
                            ((PrimitiveEntry) set.primary).getIdentifier(),
                            ((AeadCipher) ((PrimitiveEntry) set.primary).primitive)
                                    .encrypt(plaintext, associatedData)});
            int prefixSize = ((PrimitiveEntry) set.primary).prefixSize;
            int plainsize = plaintext.length;
            monitor.getClass();

            return ciphertext;
        } catch (GeneralSecurityException e) {
            monitor.getClass();
            // sneakyThrow never returns normally; the throw statement only marks that this path
            // ends here.
            throw sneakyThrow(e);
        }
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
            throws GeneralSecurityException {
        // Try the primitives registered under the 5-byte prefix first.
        if (ciphertext.length > 5) {
            // The length test is strictly greater than 5, so a ciphertext of exactly 5 bytes skips
            // the prefix lookup and goes straight to the no-prefix entries.
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            // Prefixed entries decrypt only the bytes after the prefix; for a 30-byte ciphertext
            // that is bytes 5 to 29, which is 25 bytes.
            byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            List<PrimitiveEntry> entries = (List<PrimitiveEntry>) primitiveSet.getPrimitive(prefix);
            for (PrimitiveEntry entry : entries) {
                try {
                    byte[] plainText = ((AeadCipher) entry.primitive).decrypt(ciphertextNoPrefix, associatedData);
                    int ciphertextSize = ciphertextNoPrefix.length;
                    decryptMonitor.getClass();

                    return plainText;
                } catch (GeneralSecurityException e) {
                    // A failed prefixed attempt is logged and the loop moves to the next entry;
                    // once every entry has failed, control falls through to the no-prefix pass.
                    CipherLog.LOGGER.info(
                            "ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        // Then try the primitives that take the whole ciphertext without a prefix.
        List<PrimitiveEntry> entries = (List<PrimitiveEntry>) primitiveSet.getPrimitive(
                KeyPrefixes.NO_PREFIX
        );
        for (PrimitiveEntry entry : entries) {
            try {
                // The full ciphertext is passed here, prefix bytes included, since these entries
                // write no prefix.
                byte[] plaintext = ((AeadCipher) entry.primitive).decrypt(ciphertext, associatedData);
                decryptMonitor.getClass();

                return plaintext;
            } catch (GeneralSecurityException e) {
                // Ignored so that the remaining entries are tried before reporting "decryption failed".
            }
        }
        decryptMonitor.getClass();

        // Reached when no entry in either pass succeeds, including when both lookups return empty
        // lists.
        throw new GeneralSecurityException("decryption failed");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under type erasure, so the checked exception propagates
        // without being wrapped.
        throw (T) thrown;
    }
}
