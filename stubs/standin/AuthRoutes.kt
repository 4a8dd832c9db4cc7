// Stand-in for the SDK's auth service (a sign-in service that can't be had here): its REST routes,
// the Turnstile page that a phone code needs, the social provider's authorize page and the account
// page, answered on loopback from what the code sends and what this keeps (users, the codes and
// Turnstile tokens it issued, session tokens). Each request must carry the signature that the
// SDK's RequestSigningInterceptor adds. StandInServer registers these routes.
package standin

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/**
 * Serves JSON routes that first check a SHA-256 request signature, then answer from shared maps.
 * sendCode stores a code that login consumes. authUrl stores a state that authorize exchanges for
 * a code, which loginThirdparty consumes. Each login makes a session token whose mac key signs the
 * requests that follow. Turnstile tokens come only from /cloudflare.html, and each one passes
 * /code once.
 */
class AuthRoutes {
    private val gson = Gson()
    private lateinit var base: String

    class User(val uuid: String, val email: String?, val phone: String?, val subject: String?) {
        var hasSetMasterPassword = false
        var hasSetPaymentPassword = false
        var wallets = listOf(wallet("evm_chain"), wallet("solana"))
        /** sha256hex(uuid + PIN) of the payment password; the wrong PINs in a row and the lock-out's end (ms). */
        var paymentPasswordHash: String? = null
        var wrongPins = 0
        var lockedUntil = 0L

        /** What the account page does when the user sets a payment password. */
        fun setPaymentPassword(pin: String) {
            paymentPasswordHash = sha256(uuid + pin)
            hasSetPaymentPassword = true
        }
    }

    /** Users by uuid; the codes issued per email or phone; session tokens with their user and mac key. */
    val users = ConcurrentHashMap<String, User>()
    val codes = ConcurrentHashMap<String, String>()
    val tokens = ConcurrentHashMap<String, Pair<String, String>>()
    private val turnstileTokens = ConcurrentHashMap.newKeySet<String>()
    private val authorizations = ConcurrentHashMap<String, Triple<String, String, String>>()
    private val thirdpartyCodes = ConcurrentHashMap<String, Pair<String, String>>()

    /** The Cognito identities and KMS keys behind /login_cognito (AwsRoutes.kt). */
    val aws = AwsRoutes()

    fun register(server: HttpServer, url: String) {
        base = url
        route(server, "/code", true) { ex, p -> sendCode(p) ?: error(ex, 40002, "turnstile check failed") }
        route(server, "/login", true) { ex, p -> login(p) ?: error(ex, 40003, "code is invalid") }
        route(server, "/login_thirdparty", true) { ex, p -> loginJwt(p.str("thirdparty_code")) ?: error(ex, 40004, "jwt is invalid or expired") }
        route(server, "/thirdparty_auth_url", true) { _, p -> authUrl(p) }
        route(server, "/login_thirdparty_v2", true) { ex, p -> loginThirdparty(p) ?: error(ex, 40005, "authorization code is invalid") }
        route(server, "/users", false) { ex, _ -> session(ex)?.let { userData(it, bearer(ex)!!) } ?: expired(ex) }
        route(server, "/wallets/users", false) { ex, p -> session(ex)?.let { updateWallets(it, p) } ?: expired(ex) }
        route(server, "/security/payments/verify", false) { ex, p -> session(ex)?.let { verifyPayment(ex, it, p.str("password")) } ?: expired(ex) }
        route(server, "/login_cognito", false) { ex, _ -> session(ex)?.let { aws.cognitoResult(it.uuid) } ?: expired(ex) }
        route(server, "/fast_logout", false) { ex, p ->
            if (session(ex) == null) expired(ex) else mapOf("success" to (tokens.remove(p.str("token")) != null))
        }
        server.createContext("/cloudflare.html") { page(it, turnstilePage()) }
        server.createContext("/oauth/authorize") { authorize(it) }
        server.createContext("/account") { page(it, accountPage()) }
        server.createContext("/") { aws.handle(it) }
    }

    /** Drops every session, as the service does when its tokens expire. */
    fun expireTokens() = tokens.clear()

    private fun sendCode(p: JsonObject): Any? {
        val phone = p.str("phone")
        if (!phone.isNullOrEmpty() && !turnstileTokens.remove(p.str("cf_turnstile_response"))) return null
        val account = phone ?: p.str("email") ?: return null
        // No message is sent: the six-digit code is only stored in codes, where a caller of this
        // class can read it.
        codes[account] = (100000 + Random.nextInt(900000)).toString()
        return mapOf("success" to true)
    }

    private fun login(p: JsonObject): Any? {
        val phone = p.str("phone")
        val email = p.str("email")
        val account = phone ?: email ?: return null
        if (codes[account] == null || codes[account] != p.str("code")) return null
        codes.remove(account)
        val user = users.values.firstOrNull { it.email == account || it.phone == account }
            ?: User(UUID.randomUUID().toString(), email, phone, null).also { users[it.uuid] = it }
        return newSession(user)
    }

    /** The JWT's signature can't be checked here; its subject names the user and its expiry counts. */
    private fun loginJwt(jwt: String?): Any? {
        val payload = runCatching {
            gson.fromJson(String(Base64.getUrlDecoder().decode(jwt!!.split(".")[1])), JsonObject::class.java)
        }.getOrNull() ?: return null
        val subject = payload.str("sub") ?: return null
        val exp = payload.get("exp")?.asLong
        if (exp != null && exp < System.currentTimeMillis() / 1000) return null
        return newSession(userBySubject("jwt:$subject", payload.str("email")))
    }

    private fun authUrl(p: JsonObject): Any {
        val state = UUID.randomUUID().toString()
        val nonce = UUID.randomUUID().toString()
        val provider = p.str("provider").orEmpty()
        authorizations[state] = Triple(provider, nonce, p.str("redirect_url").orEmpty())
        val authUrl = "$base/oauth/authorize?provider=${enc(provider)}&state=$state&app_state=${enc(p.str("app_state").orEmpty())}"
        return mapOf("app_state" to p.str("app_state"), "provider" to provider, "auth_url" to authUrl, "nonce" to nonce, "signature" to sha256(state + nonce), "state" to state)
    }

    /** The provider's page: the user signs in and is sent back to the app's redirect with a code. */
    private fun authorize(ex: HttpExchange) {
        val query = form(ex.requestURI.rawQuery.orEmpty())
        val (provider, nonce, redirect) = authorizations.remove(query["state"]) ?: return page(ex, "unknown state", 400)
        val code = UUID.randomUUID().toString()
        thirdpartyCodes[code] = provider to nonce
        val params = gson.toJson(mapOf("code" to code, "nonce" to nonce, "appState" to query["app_state"]))
        val location = redirect + (if ("?" in redirect) "&" else "?") + "particleThirdpartyParams=" +
            enc(Base64.getEncoder().encodeToString(params.toByteArray()))
        // The redirect happens at once, with no sign-in step, unlike the authorize page of a real
        // OAuth provider.
        ex.responseHeaders.add("Location", location)
        ex.sendResponseHeaders(302, -1)
        ex.close()
    }

    private fun loginThirdparty(p: JsonObject): Any? {
        val (provider, nonce) = thirdpartyCodes.remove(p.str("thirdparty_code")) ?: return null
        if (nonce != p.str("nonce")) return null
        return newSession(userBySubject("$provider:${p.str("thirdparty_code")}", null))
    }

    private fun updateWallets(user: User, p: JsonObject): Any {
        val updates = p.getAsJsonArray("wallets").map { it.asJsonObject }
        user.wallets = user.wallets.map { wallet ->
            val update = updates.firstOrNull { it.str("wallet_uuid") == wallet["uuid"] } ?: return@map wallet
            wallet + mapOf(
                "encrypted_data" to update.str("encrypted_data"),
                "public_address" to (update.str("public_address") ?: wallet["public_address"]),
                "encrypted_type" to p.get("encrypted_type").asInt,
                "encrypted_kms_data_key" to p.str("encrypted_kms_data_key")
            )
        }
        if (p.get("encrypted_type").asInt == 2) user.hasSetMasterPassword = true
        return mapOf("success" to true)
    }

    /** A payment token for the right PIN hash; three wrong ones in a row lock payments for 30 s (50010 with the seconds left). */
    private fun verifyPayment(ex: HttpExchange, user: User, password: String?): Any {
        val left = (user.lockedUntil - System.currentTimeMillis() + 999) / 1000
        if (left > 0) return error(ex, 50010, "payment password is locked") + ("extra" to mapOf("seconds" to left))
        if (user.paymentPasswordHash == null || password != user.paymentPasswordHash) {
            if (++user.wrongPins >= 3) {
                user.wrongPins = 0
                user.lockedUntil = System.currentTimeMillis() + LOCK_SECONDS * 1000
                return error(ex, 50010, "payment password is locked") + ("extra" to mapOf("seconds" to LOCK_SECONDS))
            }
            return error(ex, 50009, "payment password is wrong")
        }
        user.wrongPins = 0
        return mapOf("payment_token" to UUID.randomUUID().toString())
    }

    private fun userBySubject(subject: String, email: String?): User =
        users.values.firstOrNull { it.subject == subject }
            ?: User(UUID.randomUUID().toString(), email, null, subject).also { users[it.uuid] = it }

    private fun newSession(user: User): Any {
        val token = UUID.randomUUID().toString()
        tokens[token] = user.uuid to UUID.randomUUID().toString().replace("-", "")
        return userData(user, token)
    }

    private fun userData(user: User, token: String) = mapOf(
        "uuid" to user.uuid,
        "token" to token,
        "mac_key" to tokens[token]!!.second,
        "security_account" to mapOf(
            "email" to user.email, "phone" to user.phone,
            "has_set_master_password" to user.hasSetMasterPassword,
            "has_set_payment_password" to user.hasSetPaymentPassword
        ),
        "wallets" to user.wallets
    )

    private fun turnstilePage(): String {
        val token = UUID.randomUUID().toString()
        turnstileTokens.add(token)
        // The page hands over a fresh token at once, with no challenge to solve, unlike a
        // Cloudflare Turnstile widget, which must pass a check first.
        return "<html><body><script>window.authCoreBridge.onResult('$token')</script></body></html>"
    }

    private fun accountPage() =
        "<html><body><script>window.postResponse = function (r) { window.particleAuth.onResult(r) };" +
            "window.particleAuth.postRequest(JSON.stringify({id: '1', method: 'user_info', params: []}))</script></body></html>"

    /** A JSON route: checks the request's signature (Basic routes with the empty mac key, others with the session's). */
    private fun route(server: HttpServer, path: String, basic: Boolean, answer: (HttpExchange, JsonObject) -> Any) {
        server.createContext(path) { ex ->
            if (ex.requestURI.path != path && !ex.requestURI.path.startsWith("$path/")) return@createContext reply(ex, 404, null)
            val query = form(ex.requestURI.rawQuery.orEmpty())
            val text = ex.requestBody.reader().readText()
            val body = if (text.startsWith("{")) gson.fromJson(text, JsonObject::class.java)
            else JsonObject().apply { form(text).forEach { (k, v) -> addProperty(k, v) } }
            val macKey = if (basic) sha256("") else tokens[bearer(ex)]?.second
            if (macKey != null && !signed(query, body, macKey)) return@createContext reply(ex, 401, null)
            reply(ex, 200, answer(ex, body))
        }
    }

    private fun signed(query: Map<String, String>, body: JsonObject, macKey: String): Boolean {
        val fields = TreeMap<String, Any>()
        fields.putAll(query - "mac")
        body.entrySet().forEach { fields[it.key] = it.value }
        fields["mac_key"] = macKey
        val timestamp = query["timestamp"] ?: return false
        return sha256(gson.toJson(fields).replace("\"$timestamp\"", timestamp)) == query["mac"]
    }

    /** The session's user; a route that names a user (/users/{uuid}) must name that one. */
    private fun session(ex: HttpExchange): User? = tokens[bearer(ex)]?.let { users[it.first] }
        ?.takeIf { user -> "/users/" !in ex.requestURI.path || ex.requestURI.path.endsWith("/users/${user.uuid}") }

    private fun bearer(ex: HttpExchange) = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    private fun expired(ex: HttpExchange) = error(ex, 10005, "token expired")

    private fun error(ex: HttpExchange, code: Int, message: String) =
        mapOf("error_code" to code, "message" to message, "path" to ex.requestURI.path)

    private fun reply(ex: HttpExchange, status: Int, body: Any?) {
        val bytes = body?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun page(ex: HttpExchange, html: String, status: Int = 200) {
        val bytes = html.toByteArray()
        ex.responseHeaders.add("Content-Type", "text/html")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun form(text: String): Map<String, String> = text.split("&").filter { "=" in it }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    companion object {
        const val LOCK_SECONDS = 30L

        private fun sha256(s: String) =
            MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

        private fun wallet(chain: String) = mapOf<String, Any?>(
            "uuid" to UUID.randomUUID().toString(), "chain_name" to chain, "public_address" to "",
            "encrypted_type" to 0, "encrypted_data" to null, "encrypted_kms_data_key" to null
        )
    }
}
