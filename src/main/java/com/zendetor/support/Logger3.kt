package com.zendetor.support

import android.util.Log

/**
 * Debug log of any values, through Logger's switch.
 */
object Logger3 {
    @JvmStatic
    fun log(vararg contents: Any?) {
        if (Logger.config.enabled) Log.d("Particle", contents.joinToString(" "))
    }

    @JvmStatic
    fun error(vararg contents: Any?) {
        if (Logger.config.enabled) Log.e("Particle", contents.joinToString(" "))
    }

    /** A debug line under a tag. */
    @JvmStatic
    fun d(tag: String, vararg contents: Any?) {
        if (Logger.config.enabled) Log.d(tag, contents.joinToString(" "))
    }

    @JvmStatic
    fun logError(vararg contents: Any?) = error(*contents)
}
