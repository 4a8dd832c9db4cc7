/*
 * WebOutput subtype holding one signature that may be null.
 */
package com.zendetor.base.data

import androidx.annotation.Keep

@Keep
data class SignOutput(
    val signature: String?
) : WebOutput()
