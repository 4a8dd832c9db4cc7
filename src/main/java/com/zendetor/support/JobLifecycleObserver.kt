/*
 * Ties a coroutine Job to a request registry and a lifecycle: start adds this observer to the
 * registry, complete removes it, and destroying the lifecycle owner cancels the job.
 */
package com.zendetor.support

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class JobLifecycleObserver(
    val registry: RequestRegistry,
    val job: Job
) : RequestLifecycleObserver {

    override fun onTargetAttached() {}

    override fun start() {
        registry.register(this)
    }

    override fun complete() {
        registry.unregister(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancelling does not unregister; removal from the registry happens only through complete.
        job.cancel()
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
