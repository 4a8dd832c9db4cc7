/*
 * Binds a request to a view through a per-view tracker so that only the newest request for that
 * view stays active. start registers this observer and makes it the tracker's target, first
 * cancelling and unregistering the request that held the view. onTargetAttached does the same
 * replacement for a detached view and then aborts with a cancellation. When the lifecycle owner is
 * destroyed, a main-thread job cancels and clears the tracker's target.
 */
package com.zendetor.support

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class TargetRequestObserver(
    val manager: Marker6,
    val requestTarget: ActionHandler,
    val viewTarget: DrawableAnimationHelper,
    val lifecycle: RequestRegistry,
    val job: Job
) : RequestLifecycleObserver {

    override fun start() {
        lifecycle.register(this)
        val background = viewTarget
        if (background is ListenerMarker) {
            lifecycle.unregister(background)
            lifecycle.register(background)
        }
        // Unchecked cast: viewTarget must also be a ViewTarget, or this throws ClassCastException.
        val view = (viewTarget as ViewTarget).view
        val tracker = ViewAttachTrackers.trackerFor(view)
        val job = tracker.target
        // The earlier request on this view has its job cancelled and is removed from its own
        // registry, along with its ListenerMarker target, before this request replaces it.
        if (job != null) {
            job.job.cancel()
            val background = job.viewTarget
            if (background is ListenerMarker) {
                job.lifecycle.unregister(background)
            }
            job.lifecycle.unregister(job)
        }
        tracker.target = this
    }

    override fun complete() {}

    override fun onTargetAttached() {
        val view = (viewTarget as ViewTarget).view
        // An attached view needs nothing more; a detached one still replaces the previous request
        // before failing.
        if (view.isAttachedToWindow) {
            return
        }
        val tracker = ViewAttachTrackers.trackerFor(view)
        val job = tracker.target
        if (job != null) {
            job.job.cancel()
            val background = job.viewTarget
            if (background is ListenerMarker) {
                job.lifecycle.unregister(background)
            }
            job.lifecycle.unregister(job)
        }
        tracker.target = this
        // The throw comes after the tracker update, so the tracker already points at this request
        // when the caller sees the cancellation.
        throw CancellationException("'ViewTarget.view' must be attached to a window.")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val view = (viewTarget as ViewTarget).view
        val tracker = ViewAttachTrackers.trackerFor(view)
        // Holding the tracker's lock makes cancelling the earlier cleanup job and storing the new
        // one a single step for other code that locks the same tracker.
        synchronized(tracker) {
            val job = tracker.job
            if (job != null) {
                job.cancel()
            }
            // Main.immediate runs the cleanup at once if already on the main thread and otherwise
            // posts it. Because any pending cleanup was cancelled above, only the latest one runs.
            tracker.job = GlobalScope.launch(Dispatchers.Main.immediate) {
                val job = tracker.target
                if (job != null) {
                    job.job.cancel()
                    val background = job.viewTarget
                    if (background is ListenerMarker) {
                        job.lifecycle.unregister(background)
                    }
                    job.lifecycle.unregister(job)
                }
                tracker.target = null
            }
            tracker.request = null
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
