/*
 * Wraps one default-configured Gson instance, created once and shared by every call, behind
 * JvmStatic helpers for Java callers.
 */
package com.zendetor.base.utils

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)
}
