/*
 * One wallet row's data; its flags and label choose the badge that ConnectWithWalletAdapter shows.
 */
package com.zendetor.connectkit.ui.login.adapter

import com.alvalix.common.IConnectAdapter
import com.zendetor.connectkit.EnableWalletLabel

data class ConnectWithWalletItem(
    val adapter: IConnectAdapter,
    val isRecentConnected: Boolean,
    val isInstalled: Boolean,
    val label: EnableWalletLabel,
)
