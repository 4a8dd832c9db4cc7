package org.walletconnect.impls

import com.google.gson.reflect.TypeToken
import com.zendetor.base.utils.GsonUtils
import java.io.File

/**
 * Keeps the sessions as one JSON object, topic to state, in storageFile; an empty file is an empty
 * store. Every change rewrites the file.
 */
class FileWCSessionStore(private val storageFile: File) : WCSessionStore {
    private val type = object : TypeToken<LinkedHashMap<String, WCSessionStore.State>>() {}.type
    private val states: LinkedHashMap<String, WCSessionStore.State> =
        storageFile.readText().takeIf { it.isNotBlank() }?.let { GsonUtils.getGson().fromJson(it, type) } ?: LinkedHashMap()

    @Synchronized
    override fun list(): List<WCSessionStore.State> = states.values.toList()

    @Synchronized
    override fun store(id: String, state: WCSessionStore.State) {
        states[id] = state
        storageFile.writeText(GsonUtils.toJson(states))
    }

    @Synchronized
    override fun remove(id: String) {
        states.remove(id)
        storageFile.writeText(GsonUtils.toJson(states))
    }
}
