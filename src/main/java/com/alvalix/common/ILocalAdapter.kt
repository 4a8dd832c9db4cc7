/*
 * Suspend calls to import wallets from a mnemonic or private key and export keys; results are
 * nullable.
 */
package com.alvalix.common

import com.alvalix.common.model.Account

interface ILocalAdapter {
    suspend fun importWalletFromMnemonic(mnemonic: String): Account?
    suspend fun importWalletFromPrivateKey(privateKey: String): Account?
    suspend fun exportWalletPrivateKey(address: String): String?
}
