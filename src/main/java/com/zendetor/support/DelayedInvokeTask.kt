/*
 * Waits one millisecond, then invokes the stored action and ignores its result.
 */
package com.zendetor.support

import kotlinx.coroutines.delay

typealias PendingAction = () -> Any?

class DelayedInvokeTask(
    private val action: PendingAction
) {

    public suspend fun run() {
        delay(1L)
        action.invoke()
    }
}
