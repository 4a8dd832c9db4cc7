package com.alvalix.common.utils

import com.zendetor.support.JsonCodec

/**
 * A parse failure is printed and then surfaces as NullPointerException, as does a null result, so
 * callers never receive null.
 */
inline fun <reified T> JsonCodec.fromJson(json: String): T {
    return runCatching {
        json.asObject<T>()
    }.getOrElse {
        it.printStackTrace()
        null
    } as T
        ?: throw NullPointerException()
}
