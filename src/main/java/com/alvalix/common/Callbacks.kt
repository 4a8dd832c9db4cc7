/*
 * Declares the result interfaces that connect, disconnect, signing, transaction and request calls
 * report through. Each one except ChainChangeCallback pairs a success method with
 * onError(ConnectError). ConnectKitCallback also passes the wallet's name along with the account.
 * ConnectConfig is an empty marker for connect options.
 */
package com.alvalix.common

import com.alvalix.common.model.Account
import com.alvalix.common.model.Chain
import com.alvalix.common.model.ConnectError

/** Marker of the options an adapter's connect takes. */
interface ConnectConfig

interface ConnectCallback {
    fun onConnected(account: Account)
    fun onError(error: ConnectError)
}

interface DisconnectCallback {
    fun onDisconnected()
    fun onError(error: ConnectError)
}

interface SignCallback {
    fun onSigned(signature: String)
    fun onError(error: ConnectError)
}

interface SignAllCallback {
    fun onSigned(signatures: List<String>)
    fun onError(error: ConnectError)
}

interface TransactionCallback {
    fun onTransaction(transactionId: String)
    fun onError(error: ConnectError)
}

interface RequestCallback {
    fun onRequestCallback(result: String)
    fun onError(error: ConnectError)
}

interface ConnectKitCallback {
    fun onConnected(walletName: String, account: Account)
    fun onError(error: ConnectError)
}

interface ChainChangeCallback {
    fun onChainChange(chain: Chain)
}
