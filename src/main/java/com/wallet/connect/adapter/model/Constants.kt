package com.wallet.connect.adapter.model

object Constants {
    /**
     * The methods the wallet app must be opened for, to sign.
     */
    val signerMethods = listOf(
        "personal_sign",
        "eth_sign",
        "eth_signTypedData",
        "eth_signTypedData_v1",
        "eth_signTypedData_v3",
        "eth_signTypedData_v4",
        "eth_signTransaction",
        "eth_sendTransaction"
    )
}
