/*
 * Holds a coroutine scope on Dispatchers.Default and hands event subscriptions to the buffering
 * processor.
 */
package com.zendetor.support

import android.app.Application
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class SessionScopeHolder(
    application: Application,
    val bufferingProcessor: BufferingProcessor
) : EventPublisher {
    /**
     * SupervisorJob stops one failing child from cancelling the scope's other coroutines.
     */
    val job: CompletableJob = SupervisorJob()
    val scope: CoroutineScope = CoroutineScope(job + Dispatchers.Default)

    init {
        // Registers at construction, so the tracker sees activity lifecycle events from then on.
        application.registerActivityLifecycleCallbacks(ActivityForegroundTracker(this))
    }

    public override fun subscribe(consumer: EventConsumer) {
        bufferingProcessor.subscribe(consumer)
    }
}
