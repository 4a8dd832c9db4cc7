/*
 * Starts StandInServer on the port taken from the auth.host property and asks the game bridge for
 * a twitter login. It then carries every activity and page the app starts on with host.follow
 * until the game receives particleNetworkLoginRsp. The user JSON in that script is checked against
 * the server's record and its wallet chains. A logout is then awaited through
 * AuthCore.isConnected, and a second login must succeed.
 */
package com.syvirex.games.interactive

import com.google.gson.JsonParser
import com.syvirex.games.start.GameHost
import com.zendetor.auth.AuthCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.net.URI

/** The game's social login through AuthCore, its browser and deep link, on the stand-in server; the logout. */
@RunWith(RobolectricTestRunner::class)
class ParticleLoginTest {
    @get:Rule
    val host = GameHost()

    /** Carries each started activity or page on until the game has an answer. */
    private fun answer(): String {
        val deadline = System.currentTimeMillis() + 10_000
        while (host.scripts.isEmpty() && System.currentTimeMillis() < deadline) {
            // Each pass follows whatever the app started since the last pass, then lets the main
            // looper move on.
            host.startedActivities().forEach { host.follow(it) }
            host.idle()
            Thread.sleep(50)
        }
        // single() requires the login to answer with exactly one script.
        return host.scripts.single()
    }

    @Test
    fun socialLoginAnswersTheGameWithTheUser() {
        val server = StandInServer(URI(System.getProperty("auth.host")).port)
        try {
            host.boot()
            host.call("NativeMethod", "particleLogin", "twitter")
            val script = answer()
            assertTrue(script, script.startsWith("particleNetworkLoginRsp('"))
            // The JSON inside the script has its double quotes backslash-escaped to fit the
            // single-quoted string, and they are unescaped before parsing.
            val user = JsonParser.parseString(script.removePrefix("particleNetworkLoginRsp('").removeSuffix("')").replace("\\\"", "\"")).asJsonObject
            val uuid = user["uuid"].asString
            // The server keys its users by the uuid the game received, and the subject starts with
            // the chosen provider, twitter.
            assertTrue(server.auth.users.getValue(uuid).subject!!.startsWith("twitter:"))
            // The wallets come in this order: evm_chain, then solana.
            assertEquals(listOf("evm_chain", "solana"), user["wallets"].asJsonArray.map { it.asJsonObject["chain_name"].asString })
            // a logout leaves AuthCore disconnected; a login after it logs in anew
            host.call("NativeMethod", "particleLoginOut")
            val deadline = System.currentTimeMillis() + 10_000
            while (AuthCore.isConnected() && System.currentTimeMillis() < deadline) host.idle().also { Thread.sleep(50) }
            assertFalse(AuthCore.isConnected())
            // Cleared so that answer() sees only the second login's script.
            host.scripts.clear()
            host.call("NativeMethod", "particleLogin", "twitter")
            assertTrue(answer().startsWith("particleNetworkLoginRsp('") && AuthCore.isConnected())
        } finally {
            server.stop()
        }
    }
}
