/*
 * Models a transaction as hex-string fields plus signature parts v, r and s, which stay mutable so
 * they can be set after construction. It is built from JSON through GsonUtils, serialized to a
 * hex-encoded JSON string, and converted into LegacyTransactionData.
 */
package com.zendetor.base.model

import androidx.annotation.Keep
import com.zendetor.base.utils.str2HexStr
import com.zendetor.base.utils.GsonUtils

@Keep
data class TxData(
    val gasPrice: String?,
    override val nonce: String?,
    override val gasLimit: String?,
    override val from: String?,
    override val to: String?,
    override val value: String?,
    override val data: String?,
    override val chainId: String?,
    override val type: String = "0x0",
    override var v: String? = null,
    override var r: String? = null,
    override var s: String? = null,
    override var action: String? = "",
    override var gasLevel: String = ""
) : ITxData() {
    companion object {
        /**
         * Parses JSON whose keys match these property names into a TxData.
         */
        fun fromJson(json: String): TxData {
            return GsonUtils.getGson().fromJson(json, TxData::class.java)
        }
    }

    /**
     * Builds the Gson JSON of this object, then returns it passed through str2HexStr rather than
     * as raw JSON.
     */
    override fun serialize(): String {
        val json = GsonUtils.toJson(this)
        return json.str2HexStr()
    }

    fun toLegacyTransactionData(): LegacyTransactionData {
        // Arguments are positional, so their order must match the LegacyTransactionData
        // constructor; a null data becomes "0x", while the other nulls pass through.
        return LegacyTransactionData(
            chainId,
            from,
            to,
            value,
            data ?: "0x",
            nonce,
            gasPrice,
            gasLimit,
            type,
            action,
            gasLevel
        )
    }
}
