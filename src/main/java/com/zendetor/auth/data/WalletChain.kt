/*
 * Chain names whose strings differ from the constants, so evm maps to "evm_chain".
 */
package com.zendetor.auth.data

import androidx.annotation.Keep

@Keep
enum class WalletChain(val value: String) {
    solana("solana"),
    evm("evm_chain")
}
