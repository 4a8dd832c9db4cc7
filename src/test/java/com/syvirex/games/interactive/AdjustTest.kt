/*
 * Boots the game with AdjustServer listening on the port taken from the adjust.host property, then
 * fires one event through the game's bridge. It polls the server until that event arrives, then
 * checks the event token and the two callback objects merged into one JSON object. It also checks
 * that the adid and attribution the bridge reports match the single device the server recorded.
 */
package com.syvirex.games.interactive

import com.google.gson.JsonParser
import com.syvirex.games.start.GameHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AdjustServer
import java.net.URI

/** Adjust, started with the app, on its server's stand-in: the adid and attribution it gives, the game's events. */
@RunWith(RobolectricTestRunner::class)
class AdjustTest {
    @get:Rule
    val host = GameHost()

    @Test
    fun theServerGivesTheAdidAndAttributionAndTakesTheEventsWithTheirObjects() {
        val server = AdjustServer(URI(System.getProperty("adjust.host")).port)
        try {
            host.boot()
            // The last argument is a JSON array of objects whose keys are merged into one
            // callback_params object.
            host.call("AdjustNativeMethod", "onEventObject", "abc123", """[{"level":"3"},{"mode":"duel"}]""")
            val deadline = System.currentTimeMillis() + 10_000
            // Polls for up to ten seconds, idling the main looper every 100 ms, because the SDK
            // sends in the background. single() below fails if no /event package arrived or if
            // more than one did.
            while (server.packages.none { it.path == "/event" } && System.currentTimeMillis() < deadline) host.idle().also { Thread.sleep(100) }
            val event = server.packages.single { it.path == "/event" }.parameters
            assertEquals("abc123", event["event_token"])
            val callback = JsonParser.parseString(event["callback_params"]).asJsonObject
            assertEquals(mapOf("level" to "3", "mode" to "duel"), callback.entrySet().associate { it.key to it.value.asString })
            val device = server.devices.values.single()
            assertEquals(device.adid, host.call("AdjustNativeMethod", "getAdid"))
            val attribution = host.call("AdjustNativeMethod", "getAttribution") as String
            // The attribution string begins with the tracker token, then the tn and net fields,
            // and carries the adid further on.
            assertTrue(attribution, attribution.startsWith("tt:${device.attribution["tracker_token"]} tn:Organic net:Organic") && device.adid in attribution)
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop()
        }
    }
}
