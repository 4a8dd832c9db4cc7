package com.zendetor.support

import com.zendetor.auth.EVMWallet
import com.zendetor.auth.data.AuthCoreSignCallback
import com.zendetor.base.iaa.FeeMode

suspend fun quickSendCoroutine(
    wallet: EVMWallet,
    txData: String,
    feeMode: FeeMode,
    authCallback: AuthCoreSignCallback
) {
    // authCallback is adapted to the service's callback type; success goes through
    // WalletSuccessListener.
    wallet.biconomyService
        .quickSendTransaction(txData, feeMode, WalletSuccessListener(wallet), SignCallbackAdapter(authCallback))
}
