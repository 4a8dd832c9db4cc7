/*
 * Common shape shared by transaction payloads: string fields, a required type, and reassignable v,
 * r, s, action and gasLevel. Each subclass supplies its own serialize.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
abstract class ITxData {
    abstract fun serialize(): String
    abstract val nonce: String?
    abstract val gasLimit: String?
    abstract val from: String?
    abstract val to: String?
    abstract val value: String?
    abstract val data: String?
    abstract val chainId: String?
    abstract val type: String
    abstract var v: String?
    abstract var r: String?
    abstract var s: String?
    abstract var action: String?
    abstract var gasLevel: String
}
