/*
 * Applies each WebSocket lifecycle event to a WebSocketConnection: open stores the socket as
 * delegate, closed shuts the connection down, and failure or closing clears the delegate and
 * completes the state holder's value.
 */
package com.zendetor.support

import okhttp3.WebSocket

class WebSocketEventHandler(
    private val receiver: WebSocketConnection,
) : Function1<WebSocketEvent, Unit> {
    override fun invoke(event: WebSocketEvent) {
        when (event) {
            is OnOpen -> {
                val socket = event.value as WebSocket
                receiver.connection.delegate = socket
            }
            is OnClosed -> {
                receiver.shutdown(n4.CLOSED_BY_EVENT)
            }
            is OnFailure,
            is OnClosing,
            -> {
                // Clearing the delegate and completing happen under the receiver's lock, so other
                // code synchronized on it sees both or neither.
                synchronized(receiver) {
                    receiver.connection.delegate = null
                    val completable = receiver.stateHolder.value as zg
                    completable.onComplete()
                }
            }
            else -> {
            }
        }
    }
}
