/*
 * Keeps one PreferenceStore per SharedPreferences file name in a concurrent map, so every lookup
 * of a name returns the same wrapper. Reads and writes go straight to that file, and each write
 * chooses between commit and apply.
 */
package com.zendetor.support

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

/**
 * A named SharedPreferences file; instance() is the default one.
 */
class PreferenceStore private constructor(val prefs: SharedPreferences) {

    fun putString(key: String, value: String?, commit: Boolean) {
        val editor = prefs.edit().putString(key, value)
        // commit writes synchronously and returns once it is done, while apply updates memory now
        // and writes to disk in the background.
        if (commit) editor.commit() else editor.apply()
    }

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    fun getStringOrNull(key: String): String? = prefs.getString(key, null)

    companion object {
        private val stores = ConcurrentHashMap<String, PreferenceStore>()

        // The default store is the file named spUtils, and getInstance returns that same object.
        @JvmStatic
        fun instance(): PreferenceStore = named("spUtils")

        @JvmStatic
        fun getInstance(): PreferenceStore = instance()

        @JvmStatic
        fun named(name: String): PreferenceStore = stores.getOrPut(name) {
            PreferenceStore(AppContextHolder.context.getSharedPreferences(name, Context.MODE_PRIVATE))
        }
    }
}
