package com.zendetor.base.model

/**
 * A fee-market (type 0x2) transaction: it has fee caps in place of a gas price.
 */
data class EIP1559TransactionData(
    override val chainId: String?,
    override val from: String?,
    override val to: String? = null,
    override val value: String? = null,
    override val data: String = "0x",
    override val nonce: String? = null,
    override val gasLimit: String? = null,
    override val type: String = "0x2",
    val maxPriorityFeePerGas: String? = null,
    val maxFeePerGas: String? = null,
    override var action: String? = null,
    override var gasLevel: String? = null,
) : EVMTransaction() {
    override val gasPrice: String? get() = null
}
