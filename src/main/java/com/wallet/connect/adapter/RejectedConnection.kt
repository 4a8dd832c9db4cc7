/*
 * Reports a rejected connection to the callback as a Rejected connect error.
 */
package com.wallet.connect.adapter

import com.alvalix.common.ConnectCallback
import com.alvalix.common.model.ConnectError

internal fun rejectConnection(callback: ConnectCallback) =
    callback.onError(ConnectError.Rejected())
