package com.zendetor.base.model

/**
 * A transaction for an EVM chain, its numbers as 0x-hex strings.
 */
abstract class EVMTransaction {
    abstract val chainId: String?
    abstract val from: String?
    abstract val to: String?
    abstract val value: String?
    abstract val data: String?
    abstract val nonce: String?
    abstract val gasPrice: String?
    abstract val gasLimit: String?
    abstract val type: String?
    abstract var action: String?
    abstract var gasLevel: String?
}
