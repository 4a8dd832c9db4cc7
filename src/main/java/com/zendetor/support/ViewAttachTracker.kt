/*
 * Ties a request target to an image view's window attachment. Attaching re-enqueues the target's
 * request; detaching cancels its job and removes the target, and any observing request target,
 * from its lifecycle.
 */
package com.zendetor.support

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.Job

class ViewAttachTracker(view: ImageView) : View.OnAttachStateChangeListener {
    val view: View = view
    var target: TargetRequestObserver? = null
    var job: Job? = null
    var request: RequestHolder? = null
    var attached = false

    override fun onViewAttachedToWindow(v: View) {
        // When no target is set, both callbacks return without doing anything.
        val target = target ?: return
        attached = true

        (target.loader as RequestLoader).enqueue(target.request)
    }

    override fun onViewDetachedFromWindow(v: View) {
        val target = target ?: return
        target.job.cancel()
        val requestTarget = target.requestTarget
        if (requestTarget is ObservingTarget) {
            target.lifecycle.removeObserver(requestTarget)
        }
        target.lifecycle.removeObserver(target)
    }
}
