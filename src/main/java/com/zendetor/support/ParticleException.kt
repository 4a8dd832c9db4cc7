package com.zendetor.support

/**
 * The SDK's own failures, each with its message.
 */
open class ParticleException(message: String) : Exception(message)
