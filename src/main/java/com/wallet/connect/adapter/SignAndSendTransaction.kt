/*
 * Sends a transaction through the AA service while the adapter's own message signing supplies the
 * signatures. The service calls the MessageSigner, which forwards each message to signMessage for
 * the given address and relays the signature or error back through the service's callback. The
 * outcome reaches the TransactionCallback: the output signature on success, or a custom error
 * carrying the service's code and message.
 */
package com.wallet.connect.adapter

import com.alvalix.common.SignCallback
import com.alvalix.common.TransactionCallback
import com.alvalix.common.model.ConnectError
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.FeeMode
import com.zendetor.base.iaa.MessageSigner

internal suspend fun BaseWalletConnectAdapter.sendSignedTransaction(
    transaction: String,
    feeMode: FeeMode,
    publicAddress: String,
    callback: TransactionCallback
) {
    ParticleNetwork.getAAService().apply {
        quickSendTransaction(
            transaction,
            feeMode,
            object: MessageSigner {
                // The signer identifies as the given public address; the chainId passed to
                // signMessage is not used.
                override fun eoaAddress(): String = publicAddress
                override fun signMessage(
                    message: String,
                    webServiceCallback: WebServiceCallback<SignOutput>,
                    chainId: Long?
                ) {
                    this@sendSignedTransaction.signMessage(
                        publicAddress,
                        message,
                        object : SignCallback {
                            override fun onSigned(signature: String) {
                                webServiceCallback.success(SignOutput(signature))
                            }

                            override fun onError(error: ConnectError) {
                                // Keeps the connect error's code, so the outer failure handler can
                                // pass it on to the transaction callback.
                                webServiceCallback.failure(ErrorInfo(error.message, error.code))
                            }
                        }
                    )
                }
            },
            object : WebServiceCallback<SignOutput> {
                override fun success(output: SignOutput) {
                    callback.onTransaction(output.signature!!)
                }

                override fun failure(errMsg: ErrorInfo) {
                    callback.onError(
                        ConnectError.Custom(
                            errMsg.code,
                            errMsg.message ?: ""
                        )
                    )
                }
            }
        )
    }
}
