/*
 * Takes the result of a wallet tap: the account and wallet name, or the connect error.
 */
package com.zendetor.connectkit.ui.login.dialog

import androidx.annotation.Keep
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError

@Keep
interface WallectConnectTabCallback {
    fun onConnect(account: Account, name: String)
    fun onConnectError(error: ConnectError)
}
