/*
 * Shared coroutine scope on the main thread, whose SupervisorJob stops one failing child from
 * cancelling the others.
 */
package com.alvalix.common.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ConnectScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}
