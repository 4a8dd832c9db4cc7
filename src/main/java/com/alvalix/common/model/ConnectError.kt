package com.alvalix.common.model

/**
 * Error object with a code and a message
 */
sealed class ConnectError(open val code: Int, open val message: String) {
    /**
     * The user rejected the request
     */
    class Rejected : ConnectError(4001, "The user rejected the request")

    /**
     * The requested method and/or account has not been authorized by the user
     */
    class Unauthorized: ConnectError(4100, "The requested method and/or account has not been authorized by the user")

    /**
     * The Provider does not support the requested method.
     */
    class UnSupportMethod: ConnectError(4200, "The Provider does not support the requested method")

    /**
     * The Provider does not support the requested chain.
     */
    class UnSupportChain: ConnectError(4201, "The Provider does not support the requested chain")
    /**
     * The Wallet does not support the requested chain.
     */
    class UnSupportWallet: ConnectError(4202, "The Wallet does not support the requested chain")

    /**
     * Not Connected!
     */
    class UnConnectedWallet: ConnectError(4203, "Not Connected!")

    /**
     * Only Custom is a data class; the other subclasses compare by identity, so two Rejected()
     * instances are not equal and should be matched with `is`. System uses the throwable's
     * message, or its toString() when that message is null.
     */
    class ConnectNotInit: ConnectError(4204, "The Connect is not init,call init first")
    /**
     * The Provider is disconnected from chain
     */
    class Disconnected: ConnectError(4900, "The Provider is disconnected from chain")

    /**
     * User not install the wallet
     */
    class NotDetected: ConnectError(4910, "User not install the wallet")

    /**
     * Param error， see doc for more info
     */
    class Params: ConnectError(8002, "Param error, see doc for more info")

    /**
     * Disconnect failed
     */
    class DisconnectedError: ConnectError(8003, "The Provider  disconnected failed")

    /**
     * System level error
     */
    class System(throwable: Throwable): ConnectError(10001, throwable.message ?: throwable.toString())
    /**
     * Custom error
     */
    data class Custom(override val code: Int, override val message: String): ConnectError(code, message)
}
