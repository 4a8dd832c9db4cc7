// Stand-in for Adjust's server (an ad service that can't be had here): a plain HTTPS server on
// loopback that takes the packages the Adjust SDK sends (session, event, attribution, clicks...)
// and answers them as that server does: each device that asks (its advertising id, else its
// Android id or the SDK's install id) gets an adid and an attribution made for it, the app's
// organic tracker; a session and an attribution request carry both back. Its certificate, made at
// its start for 127.0.0.1, is one that this machine's HTTPS connections trust from then on, as a
// test device trusts a user certificate. The run command and AdjustTest start it; the setting
// adjust.host points Adjust at it.
package standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class AdjustServer(port: Int) {
    /** A package that the SDK sent: its path (/session, /event, ...) and parameters. */
    data class Package(val path: String, val parameters: Map<String, String>)

    /** What a device was given: its adid and attribution. */
    data class Device(val adid: String, val attribution: Map<String, String>)

    val packages = CopyOnWriteArrayList<Package>()
    val devices = ConcurrentHashMap<String, Device>()
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        val keys = File.createTempFile("adjust-standin", ".p12").apply { delete() }
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keyalg", "RSA",
            "-alias", "server", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2",
            "-storetype", "PKCS12", "-keystore", keys.path, "-storepass", PASSWORD).redirectErrorStream(true).start()
        check(keytool.waitFor() == 0) { keytool.inputStream.reader().readText() }
        val store = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        keys.delete()
        val tls = SSLContext.getInstance("TLS")
        tls.init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASSWORD.toCharArray()) }.keyManagers, null, null)
        server.httpsConfigurator = HttpsConfigurator(tls)
        val trusted = SSLContext.getInstance("TLS")
        trusted.init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }.trustManagers, null)
        HttpsURLConnection.setDefaultSSLSocketFactory(trusted.socketFactory)
        server.createContext("/") { answer(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val form = if (exchange.requestMethod == "POST") exchange.requestBody.reader().readText() else exchange.requestURI.rawQuery.orEmpty()
        val parameters = form.split("&").filter { "=" in it }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        val path = exchange.requestURI.path
        val appToken = parameters["app_token"]
        val deviceId = listOf("gps_adid", "fire_adid", "android_id", "android_uuid").firstNotNullOfOrNull { parameters[it] }
        val (status, body) = if (appToken == null || deviceId == null) {
            400 to mapOf("error" to "app_token and a device id are required")
        } else {
            packages.add(Package(path, parameters))
            val device = devices.getOrPut("$appToken/$deviceId") {
                val adid = hex(MessageDigest.getInstance("MD5").digest("$appToken/$deviceId".toByteArray()))
                val tracker = hex(MessageDigest.getInstance("SHA-256").digest(appToken.toByteArray())).take(6)
                Device(adid, mapOf("tracker_token" to tracker, "tracker_name" to "Organic", "network" to "Organic"))
            }
            val answer = mutableMapOf<String, Any>("adid" to device.adid, "message" to "${path.removePrefix("/")} tracked",
                "timestamp" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'Z").format(Date()))
            if (path == "/session" || path == "/attribution") answer["attribution"] = device.attribution + ("adid" to device.adid)
            200 to answer
        }
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    private companion object {
        const val PASSWORD = "standin"
    }
}
