/*
 * Holds key data whose single apk field carries its bytes as ByteData.
 */
package com.zendetor.mpc.data

import androidx.annotation.Keep

@Keep
data class KeyAgg(val apk: ByteData)
