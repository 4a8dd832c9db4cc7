package com.zendetor.base.model

import com.zendetor.base.utils.HexUtils
import com.zendetor.base.utils.isHexStr
import org.json.JSONObject

object EVMTransactionUtil {

    /** A transaction from its JSON: fee caps or type 0x2 make it EIP-1559, else legacy. */
    @JvmStatic
    fun createTransactionWithJson(json: String): EVMTransaction {
        val obj = JSONObject(json)
        fun opt(key: String): String? = if (obj.isNull(key)) null else obj.optString(key)
        return if (obj.has("maxFeePerGas") || opt("type") == "0x2") {
            EIP1559TransactionData(
                opt("chainId"), opt("from"), opt("to"), opt("value"), opt("data") ?: "0x",
                opt("nonce"), opt("gasLimit") ?: opt("gas"), "0x2",
                opt("maxPriorityFeePerGas"), opt("maxFeePerGas"), opt("action"), opt("gasLevel")
            )
        } else {
            LegacyTransactionData(
                opt("chainId"), opt("from"), opt("to"), opt("value"), opt("data") ?: "0x",
                opt("nonce"), opt("gasPrice"), opt("gasLimit") ?: opt("gas"), opt("type") ?: "0x0",
                opt("action"), opt("gasLevel")
            )
        }
    }

    /** A transaction serialized as 0x-hex of its JSON (TxData.serialize), or the JSON itself. */
    @JvmStatic
    fun decodeTransaction(transaction: String): EVMTransaction {
        val json = if (transaction.isHexStr()) HexUtils.decodeWithPrefix(transaction) else transaction
        return createTransactionWithJson(json)
    }
}
