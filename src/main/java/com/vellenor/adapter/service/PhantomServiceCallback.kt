package com.vellenor.adapter.service

/**
 * The answer to one PhantomConnectService call: exactly one of the two runs.
 */
interface PhantomServiceCallback<T : PhantomOutput> {
    fun success(output: T)
    fun failure(e: PhantomServiceError)
}
