package com.zendetor.support

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Where the debug HTTP log of the auth client goes: the SDK's debug log.
 */
class DebugHttpHandler(private val kind: Int) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) = Logger3.log(message)
}
