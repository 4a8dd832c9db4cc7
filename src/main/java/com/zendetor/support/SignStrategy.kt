package com.zendetor.support

import com.zendetor.auth.data.UserData
import com.zendetor.auth.data.req.SendTransactionResult

typealias SignatureData = String

/**
 * The MPC signer that the sign sheet runs once the user has confirmed. It needs the MPC library
 * (MPCNative), which the wallet and signing issue brings; until then each call reports that it
 * can't sign.
 */
object SignStrategy {
    private fun unavailable(): Nothing = throw UnsupportedOperationException("MPC signing is not available")

    suspend fun signMessage(address: String?, userData: UserData, dataPreHash: String?): String = unavailable()

    suspend fun signTypedData(address: String?, userData: UserData, dataPreHash: String?): String = unavailable()

    suspend fun sendTransaction(address: String?, userData: UserData, dataPreHash: String?): SendTransactionResult = unavailable()

    suspend fun signRaw(data: String, userData: UserData, dataPreHash: String?): String = unavailable()

    suspend fun signAllTransactions(transactions: List<String>, userData: UserData, dataPreHash: String?): List<SignatureData> = unavailable()
}
