package com.zendetor.support

import com.zendetor.auth.EVMWallet
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.MessageSigner

/**
 * The AuthCore EVM wallet as the signer of an account-abstraction user operation.
 */
class WalletSuccessListener(private val wallet: EVMWallet) : MessageSigner {
    override fun eoaAddress(): String = wallet.getAddress()!!

    override fun signMessage(message: String, callback: WebServiceCallback<SignOutput>, chainId: Long?) {
        wallet.personalSign(message, SignCallbackAdapter(callback))
    }
}
