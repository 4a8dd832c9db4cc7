package com.zendetor.support

import android.content.SharedPreferences

/**
 * The SDK's preferences, encrypted or the plain fallback, as AuthCore's start-up sets them.
 */
object PrefsHolder {
    lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    @JvmStatic
    fun remove(key: String) = sharedPreferences.edit().remove(key).apply()
}
