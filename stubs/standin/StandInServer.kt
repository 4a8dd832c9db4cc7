// Stand-in for the SDK's servers that can't be had here (its analytics host, a sign-in service):
// a plain HTTP server on loopback that answers the routes the code calls from what it is sent and
// what it stored. The run command and the tests that need it start it; a setting points the code's
// host at it.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class StandInServer(port: Int = 0) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Each analytics event received: its route, query parameters and body. */
    val analytics = CopyOnWriteArrayList<AnalyticsEvent>()

    data class AnalyticsEvent(val route: String, val query: Map<String, String>, val body: JsonObject)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** The auth service's routes and what they keep (AuthRoutes.kt). */
    val auth = AuthRoutes()

    init {
        for (route in listOf("/active", "/records")) {
            server.createContext(route) { exchange -> analytics(route, exchange) }
        }
        server.createContext("/evm-chain", AaRpc())
        server.createContext("/solana", ChainRpc.solanaHandler)
        auth.register(server, url)
        server.start()
    }

    fun stop() = server.stop(0)

    /** Keeps an event that carries the project, device and request parameters the SDK signs with. */
    private fun analytics(route: String, exchange: HttpExchange) {
        val query = queryOf(exchange)
        val body = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
        val signed = listOf("projectUuid", "projectKey", "device_id", "random_str", "timestamp", "mac_key")
            .all { !query[it].isNullOrEmpty() }
        val valid = exchange.requestMethod == "POST" && signed && body != null && body.has("type")
        if (valid) analytics.add(AnalyticsEvent(route, query, body))
        reply(exchange, if (valid) 200 else 400, mapOf("result" to valid))
    }

    private fun queryOf(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
