/*
 * Stand-in for the retailer's backend, the server that the app's API client (de.tortanix.api) talks to.
 * The real server cannot be had here; this one speaks the same protocol on 127.0.0.1: it serves its RSA
 * public key, registers devices, logs customers in from an encrypted body, issues and refreshes tokens,
 * checks the App/Device/tenant headers, the API key and the HMAC-signed access token header, and answers
 * with the codes the client maps (RESET_REQUIRED, UPDATE_REQUIRED, INVALID_REFRESH_TOKEN, FORBIDDEN, ...).
 * State is kept in memory, seeded from data.json. Feature routes are added to the route table below.
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class BackendServer(dataFile: File = File(DEFAULT_DATA_FILE), port: Int = DEFAULT_PORT) {

    /** Who may call a route. */
    enum class Auth {
        /** "Api-Key" header with the app's key. */
        API_KEY,

        /** API key and a device the server has registered (Device header, registration_id). */
        DEVICE,

        /** HMAC-signed "Bearer" header with a live access token of the calling device. */
        ACCESS_TOKEN,

        /** A registered device, either signed in (Bearer) or a guest (API key). */
        FLEXIBLE,

        /** No headers at all (Airship's device API). */
        NONE,

        /** Only the "Api-Key" header with the app's key (the loyalty-campaign API). */
        API_KEY_ONLY,
    }

    class Route(
        val method: String,
        val path: String,
        val auth: Auth,
        val encrypted: Boolean = false,
        /** Refusals answered with HTTP 200 and the code in the body (the client reads them as coded errors). */
        val errorsInBody: Boolean = false,
        val handler: (Call) -> Reply,
    ) {
        private val pattern = Regex("/" + path.replace(Regex("\\{\\w+}"), "([^/]+)"))
        private val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()

        fun match(method: String, path: String): Map<String, String>? {
            if (method != this.method) return null
            val result = pattern.matchEntire(path) ?: return null
            return names.zip(result.groupValues.drop(1)).toMap()
        }
    }

    class Call(
        val params: Map<String, String>,
        val query: Map<String, String>,
        val body: JsonObject?,
        val device: Device?,
        val session: Grant?,
    )

    class Reply(val status: Int, val body: JsonObject, val text: String? = null, val contentType: String = JSON)

    class Device(
        val id: String,
        val platform: String,
        val model: String?,
        val osVersion: String?,
        val manufacturer: String?,
        val deviceId: String?,
    ) {
        @Volatile var secret: String? = null
        @Volatile var customerId: String? = null
    }

    class Grant(val deviceId: String, val customerId: String, val expiresAt: Long) {
        fun isExpired() = System.currentTimeMillis() >= expiresAt
    }

    private class Failure(val status: Int, val code: String, message: String) : Exception(message)

    private val gson: Gson = GsonBuilder().create()

    // Seeded state
    private val seed: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    val apiKey: String = seed["api_key"].asString
    val tenant: String = seed["tenant"].asString
    @Volatile var minAppVersion: Int = seed["min_app_version"].asInt
    @Volatile var accessTokenTtlSeconds: Long = seed["access_token_ttl_seconds"].asLong
    @Volatile var refreshTokenTtlSeconds: Long = seed["refresh_token_ttl_seconds"].asLong
    val customers: MutableList<JsonObject> =
        seed["customers"].asJsonArray.map { it.asJsonObject }.toMutableList()

    // Live state
    val devices = ConcurrentHashMap<String, Device>()
    private val accessTokens = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val usedNonces = ConcurrentHashMap.newKeySet<String>()
    private val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /** The route table: one line per endpoint the app calls. */
    val routes: MutableList<Route> = mutableListOf(
        Route("GET", "api/v2.0/public-key/{format}", Auth.API_KEY) { publicKey(it) },
        Route("POST", "api/v2.0/devices", Auth.API_KEY) { registerDevice(it) },
        Route("POST", "api/v2.0/token/refresh", Auth.DEVICE, errorsInBody = true) { refreshToken(it) },
        Route("POST", "api/v2.0/customers/login", Auth.DEVICE, encrypted = true) { login(it) },
        Route("POST", "api/v2.0/customers/logout", Auth.ACCESS_TOKEN) { logout(it) },
        Route("GET", "api/v2.0/customers/notifications", Auth.ACCESS_TOKEN) { notifications(it) },
    )
    val cardService = CardRoutes(this).also { routes += it.routes() }
    init { routes += WalletRoutes(this).routes }

    init { routes += versionRoutes() }
    val couponRoutes = CouponRoutes(this).also { routes += it.routes() }
    val offerRoutes = OfferRoutes(this).also { routes += it.routes() }
    val leafletRoutes = LeafletRoutes(this).also { routes += it.routes() }
    val recipeRoutes = RecipeRoutes(this).also { routes += it.routes }
    val loyaltyRoutes = LoyaltyRoutes().also { routes += it.routes }
    init {
        routes += pushRoutes()
    }
    val userRoutes: UserRoutes = UserRoutes(this).also { routes.addAll(0, it.routes) }
    val content = ContentRoutes(this).also { routes += it.routes() }
    val airship = AirshipRoutes(this, port).also { routes += it.routes() }

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange -> exchange.use { handle(it) } }
        // The app calls several endpoints at once (home screen widgets).
        executor = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }
    }

    val webRoutes: WebRoutes = WebRoutes().also { web -> server.createContext(WebRoutes.ROOT) { web.handle(it) } }
    val bonialRoutes: BonialRoutes = BonialRoutes().also { bonial -> server.createContext(BonialRoutes.ROOT) { bonial.handle(it) } }
    val port: Int get() = server.address.port

    /** Receives one line per request when set. */
    @Volatile var log: ((String) -> Unit)? = null

    fun start(): BackendServer = apply { server.start() }

    @Volatile private var stopped = false

    fun stop() {
        if (!stopped) server.stop(0)
        stopped = true
    }

    // ---- protocol ----

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (failure: Failure) {
            error(failure.status, failure.code, failure.message)
        } catch (throwable: Throwable) {
            error(500, "ERROR", throwable.toString())
        }
        val bytes = (reply.text ?: gson.toJson(reply.body)).toByteArray(Charsets.UTF_8)
        log?.invoke("${exchange.requestMethod} ${exchange.requestURI} -> ${reply.status} ${reply.text?.let { "(text)" } ?: reply.body}")
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        val (route, params) = routes.firstNotNullOfOrNull { route -> route.match(method, path)?.let { route to it } }
            ?: throw Failure(404, "ERROR", "No route for $method $path.")
        return try {
            dispatch(exchange, route, params)
        } catch (failure: Failure) {
            if (route.errorsInBody) error(200, failure.code, failure.message) else throw failure
        }
    }

    private fun dispatch(exchange: HttpExchange, route: Route, params: Map<String, String>): Reply {
        if (route.auth == Auth.NONE) return route.handler(Call(params, emptyMap(), null, null, null))
        if (route.auth == Auth.API_KEY_ONLY) {
            if (exchange.requestHeaders.getFirst("Authorization") != "$API_KEY_SCHEME $apiKey") throw Failure(401, "FORBIDDEN", "Invalid API key.")
            return route.handler(Call(params, emptyMap(), null, null, null))
        }
        // An outdated app may still set up its device, so that its version check reaches the refusal.
        checkApp(exchange.requestHeaders.getFirst("App"), versionGated = route.path != "api/v2.0/devices" && !route.path.startsWith("api/v2.0/public-key"))
        if (exchange.requestHeaders.getFirst(TENANT_HEADER) != tenant) {
            throw Failure(400, "BAD_REQUEST", "Missing or wrong $TENANT_HEADER header.")
        }

        val device = exchange.requestHeaders.getFirst("Device")?.let { parseFields(it)["registration_id"] }
            ?.takeIf { it.isNotEmpty() }
            ?.let { devices[it] ?: throw Failure(401, "RESET_REQUIRED", "Unknown device.") }

        val authorization = exchange.requestHeaders.getFirst("Authorization")
            ?: throw Failure(401, "FORBIDDEN", "Authorization header missing.")
        val session = authorize(route.auth, authorization, device)

        val raw = exchange.requestBody.readBytes().decodeToString()
        val body = raw.takeIf { it.isNotBlank() }?.let { parseBody(it, route.encrypted) }
        val query = exchange.requestURI.rawQuery?.split("&")?.filter { it.contains("=") }?.associate {
            decode(it.substringBefore("=")) to decode(it.substringAfter("="))
        } ?: emptyMap()

        return route.handler(Call(params, query, body, device, session))
    }

    /** App: platform="ANDROID",version="<version code>" */
    private fun checkApp(header: String?, versionGated: Boolean) {
        val fields = header?.let { parseFields(it) } ?: throw Failure(400, "BAD_REQUEST", "App header missing.")
        if (fields["platform"] != PLATFORM) throw Failure(400, "BAD_REQUEST", "Unknown platform.")
        val version = fields["version"]?.toIntOrNull() ?: throw Failure(400, "BAD_REQUEST", "App version missing.")
        if (versionGated && version < minAppVersion) throw Failure(426, "UPDATE_REQUIRED", "App version $version is outdated.")
    }

    private fun authorize(auth: Auth, authorization: String, device: Device?): Grant? {
        val scheme = authorization.substringBefore(" ")
        val payload = authorization.substringAfter(" ", "")
        return when {
            scheme == API_KEY_SCHEME && auth != Auth.ACCESS_TOKEN -> {
                if (payload != apiKey) throw Failure(401, "FORBIDDEN", "Invalid API key.")
                if (auth != Auth.API_KEY && device == null) throw Failure(401, "FORBIDDEN", "Device not registered.")
                null
            }
            scheme == BEARER_SCHEME && auth != Auth.API_KEY -> verifySignature(payload, device)
            else -> throw Failure(401, "FORBIDDEN", "Authorization scheme $scheme not accepted here.")
        }
    }

    /**
     * Bearer nonce="..",timestamp="..",token="..",signature="..",signature_method="HS256": the signature is
     * the Base64 HMAC-SHA256, keyed with the device secret, of the other fields sorted by key as
     * "key\r\nvalue", followed by "\r\n<nonce>\r\n<timestamp>".
     */
    private fun verifySignature(payload: String, device: Device?): Grant {
        val fields = parseFields(payload)
        val nonce = fields["nonce"]
        val timestamp = fields["timestamp"]?.toLongOrNull()
        val token = fields["token"]
        val signature = fields["signature"]
        val method = fields["signature_method"]
        if (nonce.isNullOrEmpty() || timestamp == null || token.isNullOrEmpty() || signature.isNullOrEmpty() || method != "HS256") {
            throw Failure(401, "FORBIDDEN", "Malformed authorization header.")
        }
        val grant = accessTokens[token] ?: throw Failure(401, "RESET_REQUIRED", "Unknown access token.")
        if (device == null || device.id != grant.deviceId) throw Failure(401, "FORBIDDEN", "Token of another device.")
        val secret = device.secret ?: throw Failure(401, "RESET_REQUIRED", "Device has no secret.")

        val signed = sortedMapOf("nonce" to nonce, "timestamp" to timestamp.toString(), "token" to token, "signature_method" to method)
            .entries.joinToString("") { "${it.key}\r\n${it.value}" } + "\r\n$nonce\r\n$timestamp"
        val expected = Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
            Base64.getEncoder().encodeToString(doFinal(signed.toByteArray(Charsets.UTF_8)))
        }
        if (!MessageDigest.isEqual(expected.toByteArray(), signature.toByteArray())) {
            throw Failure(401, "FORBIDDEN", "Invalid signature.")
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - timestamp) > MAX_CLOCK_SKEW_SECONDS) {
            throw Failure(401, "FORBIDDEN", "Timestamp out of range.")
        }
        if (!usedNonces.add(nonce)) throw Failure(401, "FORBIDDEN", "Nonce already used.")
        if (grant.isExpired()) throw Failure(401, "FORBIDDEN", "Access token expired.")
        return grant
    }

    /** Encrypted bodies are {"data": Base64(RSA/ECB/PKCS1Padding(json))} under the served public key. */
    private fun parseBody(raw: String, encrypted: Boolean): JsonObject {
        val json = try {
            JsonParser.parseString(raw).asJsonObject
        } catch (e: Exception) {
            throw Failure(400, "BAD_REQUEST", "Body is not a JSON object.")
        }
        if (!encrypted) return json
        return try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keyPair.private) }
            val plain = cipher.doFinal(Base64.getMimeDecoder().decode(json["data"].asString))
            JsonParser.parseString(plain.decodeToString()).asJsonObject
        } catch (e: Exception) {
            throw Failure(400, "BAD_REQUEST", "Body is not encrypted with the server's public key.")
        }
    }

    // ---- handlers ----

    private fun publicKey(call: Call): Reply {
        if (call.params["format"] != "xml") throw Failure(404, "ERROR", "Unknown key format.")
        val key = keyPair.public as RSAPublicKey
        val xml = "<RSAKeyValue>\n" +
            "  <Modulus>${unsignedBase64(key.modulus)}</Modulus>\n" +
            "  <Exponent>${unsignedBase64(key.publicExponent)}</Exponent>\n" +
            "</RSAKeyValue>"
        return Reply(200, JsonObject(), xml, "application/xml; charset=utf-8")
    }

    private fun registerDevice(call: Call): Reply {
        val body = call.body ?: throw Failure(400, "BAD_REQUEST", "Body missing.")
        val platform = body.string("platform")
        if (platform != PLATFORM) return error(200, "BAD_REQUEST_VALIDATION_FAILED", "Unknown platform.")
        val device = Device(
            id = UUID.randomUUID().toString(),
            platform = platform,
            model = body.string("model"),
            osVersion = body.string("os_version"),
            manufacturer = body.string("manufacturer"),
            deviceId = body.string("device_id"),
        )
        devices[device.id] = device
        return success { addProperty("id", device.id) }
    }

    internal fun login(call: Call): Reply {
        val device = call.device ?: throw Failure(401, "FORBIDDEN", "Device not registered.")
        val body = call.body ?: throw Failure(400, "BAD_REQUEST", "Body missing.")
        val secret = body.string("desired_secret")
        if (secret.isNullOrBlank()) return error(200, "BAD_REQUEST_VALIDATION_FAILED", "desired_secret is required.")
        val username = body.string("username")
        val password = body.string("password")
        val token = body.string("token")
        val customer = customers.firstOrNull {
            (username != null && it.string("username") == username && it.string("password") == password) ||
                (token != null && it.string("login_token") == token)
        } ?: return error(200, "BAD_REQUEST", "Invalid credentials.")

        val customerId = customer.string("id")!!
        revokeTokens(device.id)
        device.secret = secret
        device.customerId = customerId
        return success {
            add("customer", customer.deepCopy().apply { remove("password"); remove("login_token") })
            add("token", issueTokens(device.id, customerId))
        }
    }

    private fun refreshToken(call: Call): Reply {
        val device = call.device ?: throw Failure(401, "FORBIDDEN", "Device not registered.")
        val token = call.body?.string("refresh_token")
        val grant = token?.let { refreshTokens[it] }
        if (grant == null || grant.deviceId != device.id || grant.isExpired()) {
            throw Failure(401, "INVALID_REFRESH_TOKEN", "Refresh token unknown or expired.")
        }
        revokeTokens(device.id)
        return success { add("token", issueTokens(device.id, grant.customerId)) }
    }

    private fun logout(call: Call): Reply {
        val device = call.device!!
        revokeTokens(device.id)
        device.secret = null
        device.customerId = null
        return success { }
    }

    private fun notifications(call: Call): Reply =
        listReply(customerOf(call.session!!)["notifications"]?.asJsonArray ?: JsonArray(), call.query)

    // ---- state helpers ----

    fun customerOf(grant: Grant): JsonObject =
        customers.first { it.string("id") == grant.customerId }

    private fun issueTokens(deviceId: String, customerId: String): JsonObject {
        val now = System.currentTimeMillis()
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Grant(deviceId, customerId, now + accessTokenTtlSeconds * 1000)
        refreshTokens[refresh] = Grant(deviceId, customerId, now + refreshTokenTtlSeconds * 1000)
        return JsonObject().apply {
            addProperty("access_token", access)
            addProperty("expires_in", accessTokenTtlSeconds)
            addProperty("refresh_token", refresh)
            addProperty("refresh_token_expires_in", refreshTokenTtlSeconds)
        }
    }

    internal fun revokeTokens(deviceId: String) {
        accessTokens.values.removeIf { it.deviceId == deviceId }
        refreshTokens.values.removeIf { it.deviceId == deviceId }
    }

    /** Forgets a device, as when the customer removes it from another device: its next call must reset. */
    fun removeDevice(id: String) {
        revokeTokens(id)
        devices.remove(id)
    }

    // ---- replies ----

    fun success(build: JsonObject.() -> Unit): Reply = Reply(200, JsonObject().apply {
        addProperty("code", "SUCCESS")
        build()
    })

    /** A page of [items] as {"data": [...], "paging": {...}}; query page (from 1) and per_page. */
    fun listReply(items: JsonArray, query: Map<String, String>): Reply {
        val perPage = query["per_page"]?.toIntOrNull()?.coerceAtLeast(1) ?: items.size().coerceAtLeast(1)
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val from = ((page - 1).toLong() * perPage).coerceAtMost(items.size().toLong()).toInt()
        val to = (from.toLong() + perPage).coerceAtMost(items.size().toLong()).toInt()
        return success {
            add("data", JsonArray().apply { (from until to).forEach { add(items[it]) } })
            add("paging", JsonObject().apply {
                addProperty("total_count", items.size())
                addProperty("current_page", page)
                addProperty("per_page", perPage)
                addProperty("total_pages", (items.size() + perPage - 1) / perPage)
            })
        }
    }

    fun error(status: Int, code: String, message: String?): Reply = Reply(status, JsonObject().apply {
        addProperty("code", code)
        add("errors", gson.toJsonTree(listOfNotNull(message)))
    })

    companion object {
        const val DEFAULT_PORT = 18080
        const val DEFAULT_DATA_FILE = "stubs/backend/data.json"
        const val JSON = "application/json; charset=utf-8"
        const val PLATFORM = "ANDROID"
        const val TENANT_HEADER = "X-Tenant"
        const val API_KEY_SCHEME = "Api-Key"
        const val BEARER_SCHEME = "Bearer"
        const val MAX_CLOCK_SKEW_SECONDS = 300L

        fun JsonObject.string(name: String): String? =
            get(name)?.takeIf { it.isJsonPrimitive }?.asString

        private fun decode(value: String) = URLDecoder.decode(value, Charsets.UTF_8)

        /** key="value",key2="value2" with percent-encoded values */
        private fun parseFields(header: String): Map<String, String> =
            Regex("(\\w+)=\"([^\"]*)\"").findAll(header).associate { it.groupValues[1] to decode(it.groupValues[2]) }

        private fun unsignedBase64(value: BigInteger): String {
            val bytes = value.toByteArray().let { if (it[0].toInt() == 0) it.copyOfRange(1, it.size) else it }
            return Base64.getEncoder().encodeToString(bytes)
        }

        /** Starts the stand-in: [port] [data file]. Runs until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: DEFAULT_PORT
            val data = File(args.getOrNull(1) ?: DEFAULT_DATA_FILE)
            val server = BackendServer(data, port).apply { log = ::println }.start()
            println("Backend stand-in listening on http://127.0.0.1:${server.port}/")
        }
    }
}

private fun HttpExchange.use(block: (HttpExchange) -> Unit) = try {
    block(this)
} finally {
    close()
}
