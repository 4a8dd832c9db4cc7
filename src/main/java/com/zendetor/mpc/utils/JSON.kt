package com.zendetor.mpc.utils

import com.google.gson.reflect.TypeToken
import com.zendetor.support.ApiClientBuilder
import com.zendetor.support.Gson
import com.zendetor.support.JsonElement

val JSON: Gson = ApiClientBuilder().apply {
    serializeNulls = false
}.create()

/**
 * The anonymous TypeToken subclass keeps T's full generic type, so lists and maps parse correctly.
 */
inline fun <reified T> Gson.parse(json: JsonElement): T {
    return fromJson(json, object : TypeToken<T>() {}.type)
}

fun Gson.stringify(obj: Any): String = toJson(obj)

inline fun <reified T> Gson.parse(json: String): T {
    return fromJson(json, object : TypeToken<T>() {}.type)
}
