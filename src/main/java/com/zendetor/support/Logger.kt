/*
 * Gates all logging on config.enabled, a switch Logger3 also reads; info logs under its own tag,
 * log forwards to Logger3.log.
 */
package com.zendetor.support

import android.util.Log

/**
 * The SDK's log; silent unless config.enabled.
 */
object Logger {
    class Config(var enabled: Boolean = false)

    @JvmField
    val config = Config()

    @JvmStatic
    fun info(tag: String, message: String) {
        if (config.enabled) Log.i(tag, message)
    }

    @JvmStatic
    fun log(vararg contents: Any?) = Logger3.log(*contents)
}
