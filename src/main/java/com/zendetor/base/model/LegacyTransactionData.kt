/*
 * Describes a legacy EVM transaction as nullable strings, defaulting data to "0x" and type to
 * "0x0".
 */
package com.zendetor.base.model

/**
 * Only action and gasLevel are var, so they alone can be reassigned after construction.
 */
data class LegacyTransactionData(

    override val chainId: String?,

    override val from: String?,

    override val to: String? = null,

    override val value: String? = null,

    override val data: String = "0x",

    override val nonce: String? = null,

    override val gasPrice: String? = null,

    override val gasLimit: String? = null,

    override val type: String = "0x0",

    override var action: String? = null,

    override var gasLevel: String? = null,

) : EVMTransaction()
