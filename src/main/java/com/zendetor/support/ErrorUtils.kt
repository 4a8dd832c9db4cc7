package com.zendetor.support

/** The log text of an error: its stack trace, with the message and causes. */
object ErrorUtils {
    @JvmStatic
    fun toLogString(throwable: Throwable): String = throwable.stackTraceToString()
}
