/*
 * Suspends the calling coroutine for three seconds without blocking its thread.
 */
package com.zendetor.support

import kotlinx.coroutines.delay

suspend fun delayThreeSecondsSuspend() {
    // 等待3秒
    delay(3000)
}
