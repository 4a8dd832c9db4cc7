/*
 * Holds an EIP-1559 (type "0x2") transaction as nullable string fields. It is read from JSON with
 * the shared Gson and written back as JSON passed through str2HexStr. toEIP1559TransactionData
 * copies the fields into an EIP1559TransactionData.
 */
package com.zendetor.base.model

import androidx.annotation.Keep
import com.zendetor.base.utils.str2HexStr
import com.zendetor.base.utils.GsonUtils

@Keep
data class FeeMarketEIP1559TxData(
    val maxPriorityFeePerGas: String?,
    val maxFeePerGas: String?,
    override val nonce: String?,
    override val gasLimit: String?,
    override val from: String?,
    override val to: String?,
    override val value: String?,
    override val data: String?,
    override val chainId: String?,
    override val type: String = "0x2",
    override var v: String? = null,
    override var r: String? = null,
    override var s: String? = null,
    override var action: String? = "",
    override var gasLevel: String = ""
) : ITxData() {

    companion object {
        fun fromJson(json: String): FeeMarketEIP1559TxData {
            return GsonUtils.getGson().fromJson(json, FeeMarketEIP1559TxData::class.java)
        }
    }

    override fun serialize(): String {
        val json = GsonUtils.toJson(this)
        // The result is the hex-string form of the whole JSON, so any change to field names
        // changes the serialized output.
        return json.str2HexStr()
    }

    fun toEIP1559TransactionData(): EIP1559TransactionData {
        // Arguments are positional, so their order must follow the EIP1559TransactionData
        // constructor; a null data becomes "0x", and v, r and s are not carried over.
        return EIP1559TransactionData(
            chainId,
            from,
            to,
            value,
            data ?: "0x",
            nonce,
            gasLimit,
            type,
            maxPriorityFeePerGas,
            maxFeePerGas,
            action,
            gasLevel,
        )
    }
}
