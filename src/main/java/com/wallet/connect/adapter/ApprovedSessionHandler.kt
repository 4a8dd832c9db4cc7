/*
 * Turns an approved session event into a stored session and a connected account: it reads the
 * address, copies app metadata, saves state keyed by topic, then notifies the callback.
 */
package com.wallet.connect.adapter

import com.alvalix.common.ConnectCallback
import com.alvalix.common.model.Account
import com.walletconnect.android.Core
import com.walletconnect.sign.client.Sign
import org.walletconnect.impls.WCSessionStore

internal fun BaseWalletConnectAdapter.onApprovedSession(
    walletEvent: Sign.Model.ApprovedSession,
    callback: ConnectCallback
) {
    val topic = walletEvent.topic
    // Account strings are colon-separated: the chain id is the second part, the address the last one.
    val address = walletEvent.accounts.first().split(":").last()
    val metaData = walletEvent.metaData?.let {
        Core.Model.AppMetaData(
            name = it.name,
            description = it.description,
            url = it.url,
            icons = if (it.icons.isNullOrEmpty()) listOf(icon) else it.icons,
            redirect = it.url
        )
    }

    storage.store(
        topic,
        WCSessionStore.State(
            topic,
            listOf(walletEvent.accounts[0].split(":")[1].toLong()),
            walletEvent.accounts.map { it.split(":").last() },
            metaData,
            walletEvent.namespaces,
            System.currentTimeMillis()
        )
    )

    callback.onConnected(Account(address))
    job?.cancel()
}
