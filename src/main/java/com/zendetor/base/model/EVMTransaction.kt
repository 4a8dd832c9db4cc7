package com.zendetor.base.model

import com.zendetor.base.utils.GsonUtils
import com.zendetor.base.utils.HexUtils
import org.p2p.solanaj.core.ITransactionData

/**
 * A transaction for an EVM chain, its numbers as 0x-hex strings.
 */
abstract class EVMTransaction : ITransactionData {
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

    /** 0x-hex of its JSON, the form EVMTransactionUtil.decodeTransaction reads. */
    override fun encode(): String = HexUtils.encodeWithPrefix(GsonUtils.toJson(this).toByteArray())
}
