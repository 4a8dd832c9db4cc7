/*
 * Sends transaction data through the wallet's Biconomy service, passing the wallet to a success
 * listener and adapting the auth sign callback to receive the outcome.
 */
package com.zendetor.support

import com.zendetor.auth.EVMWallet
import com.zendetor.auth.data.AuthCoreSignCallback
import com.zendetor.base.data.SignOutput
import com.zendetor.base.iaa.FeeMode

suspend fun quickSendCoroutine(
    wallet: EVMWallet,
    txData: String,
    feeMode: FeeMode,
    authCallback: AuthCoreSignCallback<SignOutput>
) {
    wallet.getBiconomyService()
        .quickSendTransaction(txData, feeMode, WalletSuccessListener(wallet), SignCallbackAdapter(authCallback))
}
