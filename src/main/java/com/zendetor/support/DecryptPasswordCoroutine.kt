/*
 * Decrypts a Base64 ciphertext with KMS under the key id from a Cognito result, creating the
 * shared KMS client first if it is missing. If KMS rejects the credentials, it fetches a new
 * Cognito result, rebuilds the client and retries once on the IO dispatcher. Any other exception
 * is printed and rethrown.
 */
package com.zendetor.support

import com.amazonaws.services.cognitoidentity.model.NotAuthorizedException
import com.amazonaws.services.kms.model.DecryptRequest
import com.amazonaws.util.Base64
import com.zendetor.auth.data.CognitoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer

internal suspend fun decryptPassword(cognitoResult: CognitoResult, encryptedPassword: String): String {
  if (ParticleMasterPwdHelper.kmsClient == null) {
    ParticleMasterPwdHelper.fetchOnIo(cognitoResult)
  }
  fun decrypt(cognito: CognitoResult): String {
    val kmsClient = ParticleMasterPwdHelper.kmsClient!!
    val decryptRequest = DecryptRequest().apply {
      keyId = cognito.kmsKeyId
      ciphertextBlob = ByteBuffer.wrap(Base64.decode(encryptedPassword))
    }
    // The value returned is the Base64 encoding of the decrypted bytes, read as UTF-8 text, not
    // the plaintext itself.
    return String(Base64.encode(kmsClient.decrypt(decryptRequest).plaintext.array()), Charsets.UTF_8)
  }
  return try {
    decrypt(cognitoResult)
  } catch (e: Exception) {
    if (e is NotAuthorizedException) {
      // Refresh the Cognito credentials and retry the decryption.
      val result = AuthApiClient.fetchCognitoResult()
      ParticleMasterPwdHelper.fetchOnIo(result)
      withContext(Dispatchers.IO) {
        decrypt(result)
      }
    } else {
      e.printStackTrace()
      throw e
    }
  }
}
