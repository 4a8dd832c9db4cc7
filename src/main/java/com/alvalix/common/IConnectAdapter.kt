package com.alvalix.common

import com.zendetor.base.analytics.AnalyticsAction
import com.zendetor.base.analytics.AnalyticsLoginType
import com.zendetor.base.analytics.AnalyticsService
import com.zendetor.base.analytics.value
import com.zendetor.base.model.AnalyticsBody

/**
 * Reports a login event for this adapter. The same address fills both address and connectAddress,
 * and the chain is whatever ConnectManager holds at call time.
 */
fun IConnectAdapter.activeConnectSuccess(
    address: String,
) {
    AnalyticsService.active(
        AnalyticsBody(
            action = AnalyticsAction.LOGIN.value(),
            type = AnalyticsLoginType.activeLoginType(name).value(),
            chainId = ConnectManager.chainId,
            address = address,
            connectAddress = address
        )
    )
}

fun IConnectAdapter.activeLoginType(): AnalyticsLoginType {
    // Matches name exactly and case-sensitively. Particle and AuthCore share one type.
    return when (name) {
        "Particle" -> AnalyticsLoginType.PARTICLE
        "AuthCore" -> AnalyticsLoginType.PARTICLE
        "Phantom" -> AnalyticsLoginType.PHANTOM
        "WalletConnect" -> AnalyticsLoginType.WALLETCONNECT
        "ImToken" -> AnalyticsLoginType.IM_TOKEN
        "Rainbow" -> AnalyticsLoginType.RAINBOW
        "MetaMask" -> AnalyticsLoginType.METAMASK
        "Trust" -> AnalyticsLoginType.TRUST
        "BitKeep" -> AnalyticsLoginType.BIT_KEEP
        "EVM Connect",
        "Solana Connect" -> {
            // Both generic connect adapters count as private-key logins.
            AnalyticsLoginType.PRIVATE_KEY
        }
        else -> {
            // Any unlisted name falls into OTHER.
            AnalyticsLoginType.OTHER
        }
    }
}

/**
 * Same body as the login report, but with the SIGN action.
 */
fun IConnectAdapter.activeSignSuccess(
    address: String,
) {
    AnalyticsService.active(
        AnalyticsBody(
            action = AnalyticsAction.SIGN.value(),
            type = AnalyticsLoginType.activeLoginType(name).value(),
            chainId = ConnectManager.chainId,
            address = address,
            connectAddress = address
        )
    )
}
