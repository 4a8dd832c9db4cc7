/*
 * Lists the six kinds of action, from connect to signMessage.
 */
package com.vellenor.adapter.service

enum class PhantomAction {
    connect,
    disconnect,
    signAndSendTransaction,
    signAllTransactions,
    signTransaction,
    signMessage
}
