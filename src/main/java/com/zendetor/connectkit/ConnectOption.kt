package com.zendetor.connectkit

import androidx.annotation.Keep

/**
 * The ways to connect that the sheet can show; the default config lists all, in this order.
 */
@Keep
enum class ConnectOption {
    EMAIL,
    PHONE,
    SOCIAL,
    WALLET
}
