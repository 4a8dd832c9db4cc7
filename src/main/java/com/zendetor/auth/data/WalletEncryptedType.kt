/*
 * Lists encryption kinds with Int codes 0, 1 and 2, comparable with WalletData.encryptedType.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep

@Keep
enum class WalletEncryptedType(val value: Int) {
    KMS_AES(0),
    DEFAULT_MASTER_PASSWORD(1),
    MASTER_PASSWORD(2)
}
