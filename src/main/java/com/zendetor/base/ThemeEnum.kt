/*
 * Appearance options, each pairing a theme string with an AppCompat night-mode constant.
 */
package com.zendetor.base

import androidx.annotation.Keep

@Keep
enum class ThemeEnum(val value: String, val mode: Int) {
    SYSTEM("auto", -1), LIGHT("light", 1), DARK("dark", 2)
}
