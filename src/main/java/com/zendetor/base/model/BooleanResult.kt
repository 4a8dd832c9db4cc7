/*
 * A response that holds one boolean, named result, and nothing else.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
data class BooleanResult(val result: Boolean)
