package com.zendetor.walletconnect.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Each constant's value and its FieldAlias hold the same method string, so keep them in step when
 * adding or renaming one.
 */
@Keep
enum class WCMethod(val value: String) {
    @FieldAlias("wc_sessionRequest")
    SESSION_REQUEST("wc_sessionRequest"),

    @FieldAlias("wc_sessionUpdate")
    SESSION_UPDATE("wc_sessionUpdate"),

    @FieldAlias("personal_sign")
    ETH_PERSONAL_SIGN("personal_sign"),

    @FieldAlias("eth_signTypedData")
    ETH_SIGN_TYPE_DATA("eth_signTypedData"),

    @FieldAlias("eth_signTypedData_v1")
    ETH_SIGN_TYPE_DATA_V1("eth_signTypedData_v1"),

    @FieldAlias("eth_signTypedData_v3")
    ETH_SIGN_TYPE_DATA_V3("eth_signTypedData_v3"),

    @FieldAlias("eth_signTypedData_v4")
    ETH_SIGN_TYPE_DATA_V4("eth_signTypedData_v4"),

    @FieldAlias("eth_signTransaction")
    ETH_SIGN_TRANSACTION("eth_signTransaction"),

    @FieldAlias("eth_sendTransaction")
    ETH_SEND_TRANSACTION("eth_sendTransaction"),

    @FieldAlias("get_accounts")
    GET_ACCOUNTS("get_accounts"),

    @FieldAlias("eth_chainId")
    ETH_CHAINID("eth_chainId"),

    /**
     * The constant name differs from the string here, e.g. WALLET_SWITCH_NETWORK carries
     * wallet_switchEthereumChain. Matching on name() would not find it.
     */
    @FieldAlias("wallet_switchEthereumChain")
    WALLET_SWITCH_NETWORK("wallet_switchEthereumChain"),

    @FieldAlias("wallet_watchAsset")
    WALLET_WATCHASSET("wallet_watchAsset"),

    @FieldAlias("eth_accounts")
    ETH_ACCOUNTS("eth_accounts"),

    @FieldAlias("eth_requestAccounts")
    ETH_REQUESTACCOUNTS("eth_requestAccounts"),

    @FieldAlias("wallet_addEthereumChain")
    WALLET_ADD_NETWORK("wallet_addEthereumChain"),
}
