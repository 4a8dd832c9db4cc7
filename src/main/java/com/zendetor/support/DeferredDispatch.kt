/*
 * Runnable whose kind picks one deferred action, with holder, offsetA and offsetB cast to
 * different types for each kind. Kind 0 hands a stored result to the callback registered for a
 * request code. Kind 1 turns an IntentSender failure into a result. Kinds 2 and 3 forward a code
 * and value to a dispatcher. Any other kind finishes one step of a future aggregation.
 */
package com.zendetor.support

import android.content.Intent
import android.content.IntentSender
import java.util.concurrent.Future
import java.util.logging.Logger

// kind selects which deferred action run() performs
class DeferredDispatch constructor(val holder: Any?, val offsetA: Int, val offsetB: Any?, val kind: Int) : Runnable {

    /**
     * Fixes kind at 4, so run() takes the else branch for the future and its index.
     */
    constructor(
        holder: FutureAggregator,
        offsetB: PendingFuture,
        offsetA: Int
    ) : this(holder, offsetA, offsetB, 4)

    override fun run() {
        when (kind) {
            0 -> {
                val callback = offsetB as ResultHolder
                val result = callback.result
                val reqCode = holder as ResultRegistryImpl
                val key = reqCode.requestCodeToKey[offsetA]
                if (key != null) {
                    val contract: CallbackEntry<*>? = reqCode.keyToCallback[key]
                    @Suppress("UNCHECKED_CAST")
                    val callback2 = contract?.callback as ResultCallback<Any?>?
                    if (callback2 == null) {
                        // With no callback registered, the result is moved from pendingResults to
                        // parsedPendingResults under the same key, so it can be delivered later.
                        reqCode.pendingResults.remove(key)
                        reqCode.parsedPendingResults.put(key, result)
                        return
                    }
                    // The callback runs only if the key was in launchedKeys; because the key is
                    // removed, a second result for it is dropped.
                    if (reqCode.launchedKeys.remove(key)) {
                        callback2.onResult(result)
                    }
                }
            }
            1 -> {
                val e = offsetB as IntentSender.SendIntentException
                val reqCode = holder as ResultRegistryImpl
                // Sends result code 0 for the same request code, with the exception carried as an
                // extra on the Intent.
                reqCode.dispatchResult(
                    offsetA, 0, Intent().setAction(
                        "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                    ).putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        e
                    )
                )
            }
            2 -> {
                val task = holder as DispatcherHolder
                task.dispatcher.dispatch(offsetA, offsetB)
            }
            3 -> {
                val task = holder as ResultDispatcher
                task.dispatch(offsetA, offsetB)
            }
            else -> {
                val task = holder as FutureAggregator
                val completion: Future<*> = offsetB as PendingFuture
                val logger: Logger = FutureAggregator.logger
                try {
                    // For a cancelled future, pendingFutures is cleared and the aggregator is
                    // cancelled with false, with no result collected.
                    if (completion.isCancelled()) {
                        task.pendingFutures = null
                        task.cancel(false)
                        return
                    }
                    task.collectResult(offsetA, completion)
                } finally {
                    // Runs on every path: after collecting, after the cancelled early return, and
                    // when collectResult throws.
                    task.release(null)
                }
            }
        }
    }
}
