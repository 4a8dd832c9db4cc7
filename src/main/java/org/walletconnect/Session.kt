package org.walletconnect

/**
 * A WalletConnect session's transaction object, with the fields an eth_sendTransaction carries.
 */
interface Session {
    data class TxData(
        val from: String?,
        val to: String?,
        val nonce: String?,
        val gasPrice: String?,
        val gasLimit: String?,
        val value: String?,
        val data: String?,
        val type: String?,
        val maxPriorityFeePerGas: String?,
        val maxFeePerGas: String?,
        val chainId: String?
    )
}
