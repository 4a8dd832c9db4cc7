package com.zendetor.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A main-thread scope that ends when its activity is destroyed.
 */
object CoroutineScopes {
    fun scopeOf(owner: LifecycleOwner): CoroutineScope {
        val scope = MainScope()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) scope.cancel()
        })
        return scope
    }

    fun forActivity(owner: LifecycleOwner) = scopeOf(owner)

    fun lifecycleScope(owner: LifecycleOwner) = scopeOf(owner)
}
