/*
 * Provides one shared Gson and extension helpers to parse JSON text or trees and serialize
 * objects.
 */
package com.zendetor.mpc.utils

import com.google.gson.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.google.gson.Gson
import com.google.gson.JsonElement

// Nulls are left out, GsonBuilder's default.
val JSON: Gson = GsonBuilder().create()

inline fun <reified T> Gson.parse(json: JsonElement): T {
    // The anonymous TypeToken captures T with its type arguments, e.g. List<Signature>.
    return fromJson(json, object : TypeToken<T>() {}.type)
}

fun Gson.stringify(obj: Any): String = toJson(obj)

inline fun <reified T> Gson.parse(json: String): T {
    return fromJson(json, object : TypeToken<T>() {}.type)
}
