/*
 * Emits startCount down to 1 into the collector, one value per second; a start of zero or less
 * emits nothing.
 */
package com.zendetor.mpc

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitCountdown(
    startCount: Int,
    collector: FlowCollector<Int>
) {
    var count = startCount

    while (count > 0) {
        collector.emit(count)
        delay(1_000L)
        count -= 1
    }
}
