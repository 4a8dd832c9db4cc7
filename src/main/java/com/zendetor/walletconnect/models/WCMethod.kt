/*
 * Lists the JSON-RPC method names the wallet connection recognises, pairing each constant with its
 * wire string. Gson uses SerializedName to map that string to the constant when reading JSON and
 * back when writing. value exposes the same string to code that builds or compares requests
 * directly. Keep stops code shrinking from renaming or removing constants that this
 * reflection-based parsing depends on.
 */
package com.zendetor.walletconnect.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each constant's value and its SerializedName hold the same method string, so keep them in step when
 * adding or renaming one.
 */
@Keep
enum class WCMethod(val value: String) {
    @SerializedName("wc_sessionRequest")
    SESSION_REQUEST("wc_sessionRequest"),

    @SerializedName("wc_sessionUpdate")
    SESSION_UPDATE("wc_sessionUpdate"),

    @SerializedName("personal_sign")
    ETH_PERSONAL_SIGN("personal_sign"),

    /**
     * The unversioned eth_signTypedData and its v1, v3 and v4 variants are distinct constants, so
     * matching one never matches another.
     */
    @SerializedName("eth_signTypedData")
    ETH_SIGN_TYPE_DATA("eth_signTypedData"),

    @SerializedName("eth_signTypedData_v1")
    ETH_SIGN_TYPE_DATA_V1("eth_signTypedData_v1"),

    @SerializedName("eth_signTypedData_v3")
    ETH_SIGN_TYPE_DATA_V3("eth_signTypedData_v3"),

    @SerializedName("eth_signTypedData_v4")
    ETH_SIGN_TYPE_DATA_V4("eth_signTypedData_v4"),

    @SerializedName("eth_signTransaction")
    ETH_SIGN_TRANSACTION("eth_signTransaction"),

    @SerializedName("eth_sendTransaction")
    ETH_SEND_TRANSACTION("eth_sendTransaction"),

    @SerializedName("get_accounts")
    GET_ACCOUNTS("get_accounts"),

    @SerializedName("eth_chainId")
    ETH_CHAINID("eth_chainId"),

    /**
     * The constant name differs from its wire string, so lookups must use value or Gson, not name.
     */
    @SerializedName("wallet_switchEthereumChain")
    WALLET_SWITCH_NETWORK("wallet_switchEthereumChain"),

    @SerializedName("wallet_watchAsset")
    WALLET_WATCHASSET("wallet_watchAsset"),

    @SerializedName("eth_accounts")
    ETH_ACCOUNTS("eth_accounts"),

    @SerializedName("eth_requestAccounts")
    ETH_REQUESTACCOUNTS("eth_requestAccounts"),

    @SerializedName("wallet_addEthereumChain")
    WALLET_ADD_NETWORK("wallet_addEthereumChain"),
}
