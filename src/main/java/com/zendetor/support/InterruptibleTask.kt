/*
 * Runs the callable on the coroutine's thread, so cancelling the coroutine interrupts that thread.
 */
package com.zendetor.support

import kotlinx.coroutines.runInterruptible

class InterruptibleTask(
    val scope: SourceBase,
    val callable: Callable2,
    val interruptible: Boolean
) : SourceReader {
    override suspend fun run() = runInterruptible { callable.call() }
}
