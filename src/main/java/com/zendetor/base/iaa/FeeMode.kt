/*
 * Marker type with no members that the gasless, native and token fee modes implement.
 */
package com.zendetor.base.iaa

import androidx.annotation.Keep

@Keep
interface FeeMode
