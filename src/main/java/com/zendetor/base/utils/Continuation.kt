/*
 * Lets callback-style code act as a Kotlin Continuation by splitting resumeWith into resume and
 * resumeWithException.
 */
package com.zendetor.base.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class Continuation<T> : kotlin.coroutines.Continuation<T> {
    override fun resumeWith(result: Result<T>) {
        val e = result.exceptionOrNull()
        if (e == null) {
            resume(result.getOrNull() as T)
        } else {
            resumeWithException(e)
        }
    }

    /**
     * An empty context means no dispatcher, so the callbacks run on whichever thread resumes.
     */
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    abstract fun resume(value: T)
    abstract fun resumeWithException(exception: Throwable)
}
