// Stand-in for the WalletConnect relay (a server that can't be had here): a plain WebSocket server
// on loopback speaking the relay's JSON-RPC. irn_subscribe subscribes the connection to a topic,
// irn_publish passes a message to the topic's other subscribers (kept until one subscribes when
// there is none), each delivered as irn_subscription. The messages are sealed by the clients; the
// relay only passes them on. The run command and the tests start it; the walletconnect.relay
// setting points the code's relay URL at it.
package standin.walletconnect

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlin.experimental.xor

/**
 * Accepts loopback sockets, each on its own daemon thread, where Connection completes the
 * WebSocket handshake and unmasks client text frames into onMessage, which is synchronized so the
 * subscriber sets and waiting queues change one message at a time. A publish goes to every other
 * subscriber of its topic, or queues until the next subscribe to that topic. A closed connection
 * is dropped from every topic.
 */
class RelayServer(port: Int = 0) {
    private val gson = Gson()
    private val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    private val connections = CopyOnWriteArrayList<Connection>()
    private val subscribers = ConcurrentHashMap<String, MutableSet<Connection>>()
    private val waiting = ConcurrentHashMap<String, MutableList<String>>()

    val url: String get() = "ws://127.0.0.1:${server.localPort}"

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { Connection(socket).run() }
            }
        }
    }

    fun stop() {
        server.close()
        connections.forEach { it.socket.close() }
    }

    @Synchronized
    private fun onMessage(from: Connection, text: String) {
        val request = JsonParser.parseString(text).asJsonObject
        val params = request["params"]?.asJsonObject ?: return
        val topic = params["topic"].asString
        when (request["method"].asString) {
            "irn_subscribe" -> {
                subscribers.getOrPut(topic) { mutableSetOf() }.add(from)
                waiting.remove(topic)?.forEach { deliver(from, topic, it) }
            }
            "irn_publish" -> {
                val message = params["message"].asString
                val others = subscribers[topic].orEmpty().filter { it != from }
                if (others.isEmpty()) waiting.getOrPut(topic) { mutableListOf() }.add(message)
                others.forEach { deliver(it, topic, message) }
            }
            else -> return
        }
        // Subscribe and publish are both answered with result true, whereas the WalletConnect
        // relay answers irn_subscribe with a subscription id.
        from.sendText(gson.toJson(mapOf("id" to request["id"].asLong, "jsonrpc" to "2.0", "result" to true)))
    }

    /**
     * The params id is the topic here, where the relay puts the subscription id.
     */
    private fun deliver(to: Connection, topic: String, message: String) = to.sendText(gson.toJson(mapOf(
        "id" to System.nanoTime(), "jsonrpc" to "2.0", "method" to "irn_subscription",
        "params" to mapOf("id" to topic, "data" to mapOf("topic" to topic, "message" to message, "publishedAt" to System.currentTimeMillis()))
    )))

    /** One client's WebSocket (RFC 6455): the opening handshake, then text frames both ways. */
    private inner class Connection(val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream().buffered())
        private val output: OutputStream = socket.getOutputStream()

        fun run() = try {
            connections.add(this)
            val headers = generateSequence { readLine() }.takeWhile { it.isNotEmpty() }.toList()
            val key = headers.first { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }.substringAfter(":").trim()
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            while (true) {
                val first = input.read()
                if (first < 0) break
                val second = input.read()
                val length = when (val short = second and 0x7f) {
                    126 -> input.readUnsignedShort()
                    127 -> input.readLong().toInt()
                    else -> short
                }
                val mask = ByteArray(4).also(input::readFully)
                val data = ByteArray(length).also(input::readFully)
                for (i in data.indices) data[i] = data[i] xor mask[i % 4]
                when (first and 0x0f) {
                    1 -> onMessage(this, String(data))
                    8 -> break
                    9 -> frame(0xA, data)
                }
            }
        } catch (e: Exception) {
            // the client went away
        } finally {
            connections.remove(this)
            subscribers.values.forEach { it.remove(this) }
            socket.close()
        }

        private fun readLine(): String {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0 || c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }

        fun sendText(text: String) = frame(1, text.toByteArray())

        private fun frame(opcode: Int, data: ByteArray) {
            val header = when {
                data.size < 126 -> byteArrayOf((0x80 or opcode).toByte(), data.size.toByte())
                data.size < 65536 -> byteArrayOf((0x80 or opcode).toByte(), 126, (data.size shr 8).toByte(), data.size.toByte())
                else -> byteArrayOf((0x80 or opcode).toByte(), 127) + ByteArray(8) { (data.size.toLong() shr (56 - 8 * it)).toByte() }
            }
            write(header + data)
        }

        @Synchronized
        private fun write(bytes: ByteArray) = runCatching {
            output.write(bytes)
            output.flush()
        }
    }
}
