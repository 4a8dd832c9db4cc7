/*
 * Pairs a data key's ciphertext blob with its plaintext as strings.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep

@Keep
internal data class DataKey(
    val ciphertextBlob: String,
    val plaintext: String,
)
