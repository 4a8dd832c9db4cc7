/*
 * Sends three requests through the shared provider HTTP client to a local mock server and checks
 * which of them get credentials. The first two hosts must carry a Basic Authorization header, a
 * JSON content type and chainId 56, which comes from the chain given to init. The third host's
 * name only ends with the provider text, with no dot before it, and must get neither the header
 * nor chainId.
 */
package com.alvalix.common

import com.alvalix.common.model.Chain
import com.alvalix.common.provider.NetworkProvider
import com.zendetor.base.model.ChainType
import network.particle.chains.ChainInfo
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class NetworkProviderTest {

    @Test
    fun providerHostsGetCredentialsAndChainOthersDoNot() {
        ConnectManager.init(RuntimeEnvironment.getApplication(), ChainInfo.BNBChain, Chain(56, ChainType.EVM))
        val server = MockWebServer()
        // One queued response per request, three in all.
        repeat(3) { server.enqueue(MockResponse().setBody("{}")) }
        server.start(InetAddress.getLoopbackAddress(), 0)
        // every host name resolves to the loopback server
        val client = NetworkProvider.okHttpClient.newBuilder().dns(object : okhttp3.Dns { override fun lookup(hostname: String) = listOf(InetAddress.getLoopbackAddress()) }).build()
        try {
            // The requests are sent one after another, so takeRequest returns them in this order.
            for (host in listOf("provider-api.example", "a.provider-links.example", "evilprovider-api.example")) {
                client.newCall(Request.Builder().url("http://$host:${server.port}/rpc").build()).execute().close()
            }
            // The expected header is "Basic " plus Base64 of the project id, a colon and the
            // client key.
            val basic = "Basic " + Base64.getEncoder().encodeToString("local-project:local-client-key".toByteArray())
            for (i in 0..1) {
                val request = server.takeRequest()
                assertEquals(basic, request.getHeader("Authorization"))
                assertEquals("56", request.requestUrl!!.queryParameter("chainId"))
                assertEquals("application/json", request.getHeader("Content-Type"))
            }
            val other = server.takeRequest()
            assertNull(other.getHeader("Authorization"))
            assertNull(other.requestUrl!!.queryParameter("chainId"))
        } finally {
            // Runs even when an assertion above fails, so the server is always stopped.
            server.shutdown()
        }
    }
}
