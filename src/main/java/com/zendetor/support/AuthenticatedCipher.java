/*
 * Contract for authenticated encryption of bytes bound to associated data; only decrypt declares a
 * checked failure.
 */
package com.zendetor.support;

import java.security.GeneralSecurityException;

public interface AuthenticatedCipher {
   byte[] decrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException;

   byte[] encrypt(byte[] data, byte[] associatedData);
}
