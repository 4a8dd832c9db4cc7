/*
 * Parses JSON into a reified type, keeping generic arguments through an anonymous TypeToken; a
 * parse failure or a null result ends in an exception.
 */
package com.alvalix.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String): T {
    return runCatching {
        fromJson<T>(json, object : TypeToken<T>() {}.type)
    }.getOrElse {
        it.printStackTrace()
        null
    } as T
        ?: throw NullPointerException()
}
