package com.zendetor.connectkit

import com.alvalix.common.ConnectKitCallback
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError

/**
 * Holds the caller's callback for one run of the connect sheet: the last error of a screen is kept
 * until the sheet closes, and a success is remembered so that closing then reports no cancel.
 */
object ConnectKitCallbackManager {
    private var callback: ConnectKitCallback? = null
    private var error: ConnectError? = null
    private var successCalled = false

    fun setCallback(callback: ConnectKitCallback) {
        this.callback = callback
        error = null
        successCalled = false
    }

    fun onConnected(walletName: String, account: Account) {
        successCalled = true
        error = null
        callback?.onConnected(walletName, account)
    }

    fun onError(error: ConnectError) {
        callback?.onError(error)
    }

    fun setError(error: ConnectError?) {
        this.error = error
    }

    fun getError(): ConnectError? = error

    fun checkSuccessCalled(): Boolean = successCalled
}
