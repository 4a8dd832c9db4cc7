/*
 * Wraps one stored request so that it runs through service.execute as a suspend call.
 */
package com.zendetor.support

class AuthCallCoroutine(
    private val service: ParticleConfig,
    private val request: ActionHandler
) {
    suspend fun call(): Any? {
        return service.execute(request)
    }
}
