/*
 * Checks that a login event and a page button click reach a local HTTP server listening on the
 * port of the analytics.host system property. The /active request must carry the project ids and a
 * mac_key of 64 lowercase hex characters in its query, and the stored user's wallet address in its
 * body. The SDK must be initialised and a user saved in preferences before the two calls, because
 * the body is built from that saved user.
 */
package com.zendetor.base

import com.zendetor.base.analytics.AnalyticsAction
import com.zendetor.base.analytics.AnalyticsService
import com.zendetor.base.utils.PrefUtils
import com.zendetor.base.utils.UserRepo
import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class AnalyticsServiceTest {

    @Test
    fun activeAndRecordsReachTheServiceSigned() {
        // The server takes only the port of the configured host, so the SDK's requests land on it.
        val server = StandInServer(URI(System.getProperty("analytics.host")).port)
        try {
            ParticleNetwork.init(RuntimeEnvironment.getApplication(), Env.DEV, ChainInfo.Ethereum)
            ParticleNetwork.setChainInfo(ChainInfo.Ethereum)
            PrefUtils.setSettingString(
                UserRepo.USER_INFO,
                """{"uuid":"u-1","token":"secret","wallets":[{"chain_name":"evm_chain","public_address":"0xabc","uuid":"w-1"}]}"""
            )
            AnalyticsService.logWithParticle(AnalyticsAction.LOGIN)
            AnalyticsService.pageLoginButtonClick()

            // The sends are asynchronous, so the loop polls every 50 ms for up to 10 seconds until
            // two requests have arrived. The single() calls below fail if a route came twice or
            // not at all.
            val deadline = System.currentTimeMillis() + 10_000
            while (server.analytics.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
            val active = server.analytics.single { it.route == "/active" }
            assertEquals("local-project", active.query["projectUuid"])
            assertEquals("local-app", active.query["project_app_uuid"])
            assertTrue(active.query["mac_key"]!!.matches(Regex("[0-9a-f]{64}")))
            assertEquals("0xabc", active.body["address"].asString)
            assertEquals("login", active.body["action"].asString)
            // the logged user leaves its token out
            assertTrue("secret" !in active.body["userInfo"].asString)
            assertEquals("page_login_button_click", server.analytics.single { it.route == "/records" }.body["type"].asString)
        } finally {
            // The server is stopped in finally, so a failed assertion still frees the port.
            server.stop()
        }
    }
}
