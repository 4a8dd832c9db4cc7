/*
 * Runs a read under one permit of the given semaphore, so the semaphore's permit count caps how
 * many reads run at once.
 */
package com.zendetor.support

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class SemaphoreSourceReader(
    private val delegate: SourceBase,
    private val owner: Callable2,
    private val semaphore: Semaphore,
    private val callback: ConfigPolicy
) : SourceReader {
    override suspend fun withPermit(): ReadResult? = semaphore.withPermit {
        // runInterruptible turns coroutine cancellation into a thread interrupt, and withPermit
        // releases the permit either way.
        runInterruptible(block = InterruptibleTask(this, 3)) as ReadResult?
    }

}
