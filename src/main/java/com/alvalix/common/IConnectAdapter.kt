/*
 * Reports wallet login and sign events to AnalyticsService and defines the contract every wallet
 * adapter implements. activeConnectSuccess and activeSignSuccess build the same AnalyticsBody and
 * differ only in the action, taking the type from AnalyticsLoginType.activeLoginType(name) rather
 * than from the activeLoginType() extension declared here, and the chain id from ConnectManager at
 * call time. Adapter operations are asynchronous and report through callbacks. The exception is
 * verify, which answers directly.
 */
package com.alvalix.common

import com.zendetor.base.analytics.AnalyticsAction
import com.zendetor.base.analytics.AnalyticsLoginType
import com.zendetor.base.analytics.AnalyticsService
import com.zendetor.base.analytics.value
import com.zendetor.base.model.AnalyticsBody
import com.alvalix.common.eip4361.Eip4361Message
import com.alvalix.common.model.Account
import com.alvalix.common.model.WalletReadyState
import com.zendetor.base.iaa.FeeMode
import com.zendetor.base.model.ChainType
import org.p2p.solanaj.core.ITransactionData

/**
 * Call after a wallet connects; the same address fills both address and connectAddress.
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

/**
 * Matches the adapter name exactly and case-sensitively, so "metamask" in lower case falls through
 * to OTHER.
 */
fun IConnectAdapter.activeLoginType(): AnalyticsLoginType {
    // "Particle" and "AuthCore" share PARTICLE, so analytics cannot tell those two adapters apart.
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
            // The two generic connect adapters are both reported as private-key logins.
            AnalyticsLoginType.PRIVATE_KEY
        }
        else -> {
            // Any name not listed, including an empty one, is reported as OTHER.
            AnalyticsLoginType.OTHER
        }
    }
}

/**
 * Same body as activeConnectSuccess but with the SIGN action, for a completed signature.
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

/**
 * A wallet the app connects to and signs with; chainId null means ConnectManager's chain.
 */
interface IConnectAdapter {
    val name: String
    val icon: String
    val url: String
    val supportChains: List<ChainType>
    val readyState: WalletReadyState

    /**
     * config may be null; each implementation decides what a missing config means.
     */
    fun <T : ConnectConfig> connect(config: T?, callback: ConnectCallback)
    fun connected(publicAddress: String): Boolean
    fun disconnect(publicAddress: String, callback: DisconnectCallback)
    fun getAccounts(): List<Account>
    /**
     * Signs an EIP-4361 sign-in message for publicAddress and reports through callback.
     */
    fun login(publicAddress: String, message: Eip4361Message, callback: SignCallback)
    fun request(publicAddress: String, method: String, params: List<Any>?, callback: RequestCallback)
    fun signMessage(publicAddress: String, message: String, callback: SignCallback, chainId: Long? = null)
    fun signTypedData(publicAddress: String, data: String, callback: SignCallback, chainId: Long? = null)
    fun signTransaction(publicAddress: String, transaction: String, callback: SignCallback, chainId: Long? = null)
    fun signTransaction(publicAddress: String, transaction: ITransactionData, callback: SignCallback, chainId: Long? = null)
    fun signAllTransactions(publicAddress: String, transactions: Array<String>, callback: SignAllCallback, chainId: Long? = null)
    fun signAllTransactions(publicAddress: String, transactions: List<ITransactionData>, callback: SignAllCallback, chainId: Long? = null)
    fun signAndSendTransaction(publicAddress: String, transaction: String, callback: TransactionCallback, chainId: Long? = null)
    fun signAndSendTransaction(publicAddress: String, transaction: ITransactionData, callback: TransactionCallback, chainId: Long? = null)
    /**
     * Overload that adds an explicit FeeMode; the others leave the fee choice to the
     * implementation.
     */
    fun signAndSendTransaction(publicAddress: String, transaction: String, feeMode: FeeMode, callback: TransactionCallback, chainId: Long? = null)
    /**
     * Returns synchronously, unlike the callback-based methods above.
     */
    fun verify(publicAddress: String, signedMessage: String, originalMessage: String): Boolean
}
