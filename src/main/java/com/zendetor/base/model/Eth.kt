package com.zendetor.base.model

/**
 * The EVM methods and events a WalletConnect session asks for and grants by default.
 */
object Eth {
    val defaultMethods = listOf(
        "eth_sendTransaction",
        "eth_signTransaction",
        "eth_sign",
        "personal_sign",
        "eth_signTypedData",
        "eth_signTypedData_v4"
    )

    val defaultEvents = listOf("chainChanged", "accountsChanged")
}
