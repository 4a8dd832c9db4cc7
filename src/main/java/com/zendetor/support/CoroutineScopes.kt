package com.zendetor.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The owner's lifecycle scope (androidx lifecycleScope): main thread, ends when the owner is
 * destroyed.
 */
object CoroutineScopes {
    fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    fun forActivity(owner: LifecycleOwner) = scopeOf(owner)

    fun lifecycleScope(owner: LifecycleOwner) = scopeOf(owner)
}
