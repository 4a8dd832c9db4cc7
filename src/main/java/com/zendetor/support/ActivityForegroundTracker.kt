/*
 * Tracks activity lifecycle through host: each resume sets the foreground flag, cancels any
 * still-active pause job and emits CONNECTED on host.hub, while each pause clears the flag and
 * launches resumeTask on host.scope.
 */
package com.zendetor.support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActivityForegroundTracker(private val host: SessionScopeHolder) :
    Application.ActivityLifecycleCallbacks {

    private var isInForeground = false
    private var resumeJob: Job? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        isInForeground = true

        // Cancelling here stops pending pause work when an activity resumes before it finishes; a
        // job that has already completed is left alone.
        if (resumeJob?.isActive == true) {
            resumeJob?.cancel()
            resumeJob = null
        }

        host.hub.emit(MPCManagerState.CONNECTED)
    }

    override fun onActivityPaused(activity: Activity) {
        isInForeground = false

        // Any earlier job reference is overwritten here, not cancelled.
        resumeJob = host.scope.launch {
            resumeTask(host)
        }
    }

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
