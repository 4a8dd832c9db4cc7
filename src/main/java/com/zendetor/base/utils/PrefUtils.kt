/*
 * Reads and writes string settings through one SharedPreferences handle; init must run first,
 * since prefs is lateinit and any earlier get or set throws.
 */
package com.zendetor.base.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's settings, kept in one SharedPreferences file named at init.
 */
object PrefUtils {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context, name: String = "particle") {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getSettingString(key: String, default: String? = null): String? = prefs.getString(key, default)

    fun setSettingString(key: String, value: String?) {
        // apply updates the in-memory value at once and saves it to disk in the background.
        prefs.edit().putString(key, value).apply()
    }
}
