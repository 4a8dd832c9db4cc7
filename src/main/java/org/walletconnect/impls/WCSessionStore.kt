package org.walletconnect.impls

import com.walletconnect.android.Core
import com.walletconnect.sign.client.Sign

/**
 * The dapp's WalletConnect sessions, by topic.
 */
interface WCSessionStore {
    fun list(): List<State>

    fun store(id: String, state: State)

    fun remove(id: String)

    /**
     * chainIds are numeric EVM chain ids; accounts are bare addresses; updateTime is in
     * milliseconds.
     */
    data class State(
        val topic: String,
        val chainIds: List<Long>,
        val accounts: List<String>,
        val metaData: Core.Model.AppMetaData?,
        val namespaces: Map<String, Sign.Model.Namespace.Session>,
        val updateTime: Long
    )
}
