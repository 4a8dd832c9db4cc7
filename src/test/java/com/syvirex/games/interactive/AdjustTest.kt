package com.syvirex.games.interactive

import com.adjust.sdk.ActivityPackage
import com.google.gson.JsonParser
import com.syvirex.games.start.GameHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream

/** S9: Adjust, started with the app, keeps the game's events to send (its hosts stay unreached). */
@RunWith(RobolectricTestRunner::class)
class AdjustTest {
    @get:Rule
    val host = GameHost()

    /** The packages Adjust keeps to send (its queue file), once one for the event is there. */
    private fun queuedEvent(token: String): ActivityPackage {
        val file = File(host.activity.filesDir, "AdjustIoPackageQueue")
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            @Suppress("UNCHECKED_CAST")
            // (a file that Adjust is still writing reads as not there yet)
            val queue = try { ObjectInputStream(file.inputStream()).use { it.readObject() as List<ActivityPackage> } } catch (e: IOException) { emptyList() }
            queue.firstOrNull { it.path == "/event" && it.parameters["event_token"] == token }?.let { return it }
            Thread.sleep(100)
        }
        error("no event $token queued")
    }

    @Test
    fun eventObjectsGoWithTheEventAsCallbackParameters() {
        host.boot()
        host.call("AdjustNativeMethod", "onEventObject", "abc123", """[{"level":"3"},{"mode":"duel"}]""")
        val callback = JsonParser.parseString(queuedEvent("abc123").parameters["callback_params"]).asJsonObject
        assertEquals(mapOf("level" to "3", "mode" to "duel"), callback.entrySet().associate { it.key to it.value.asString })
        // Adjust sends to its hosts through the proxy on this machine, which holds it
        val deadline = System.currentTimeMillis() + 10_000
        while (host.proxied.none { it.startsWith("app.adjust.") } && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(host.proxied.toString(), host.proxied.any { it.startsWith("app.adjust.") })
    }
}
