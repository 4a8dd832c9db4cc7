/*
 * Runs a blocking SourceBase read inside runInterruptible, so cancelling the calling coroutine
 * interrupts the reading thread; it then builds a BitmapResource from the opened source and closes
 * that source.
 */
package com.zendetor.support

import kotlinx.coroutines.runInterruptible

internal class InterruptibleSource(
    val source: SourceBase,
    val timeout: TimeoutPolicy,
    val interruptible: Boolean,
) : SuspendReader {
    override suspend fun readInterruptibly(): BitmapResource {
        return runInterruptible(block = {
            source.readBlocking().use { source ->
                BitmapResource(
                    source.peek(),
                    source.getMetadata(),
                    timeout,
                    interruptible
                )
            }
        })
    }
}
