/*
 * Connect output carrying a public key, empty by default, and an optional error.
 */
package com.vellenor.adapter.service

data class ConnectOutput(
    var publicKey: String = "",
    var error: ErrorInfo? = null
) : PhantomOutput()
