/*
 * Stand-in for the retailer's backend: the customer account routes (profile, settings, sign-up and activation,
 * e-mail/mobile/password changes with their codes, account deletion, devices, terms, notifications) and the
 * device limit at login. Seeded from user.json; codes that the real server would mail or text are kept in
 * the maps below, where tests read them.
 */
package backend

import backend.BackendServer.Auth
import backend.BackendServer.Call
import backend.BackendServer.Companion.string
import backend.BackendServer.Reply
import backend.BackendServer.Route
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class UserRoutes(private val server: BackendServer, dataFile: File = File(DEFAULT_DATA_FILE)) {

    /** A code the server sent, for whom, what it confirms and until when (epoch millis). */
    class Code(val customerId: String, val value: String?, val expiresAt: Long) {
        fun isExpired() = System.currentTimeMillis() >= expiresAt
    }

    private val seed: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    val settings: JsonObject = seed["settings"].asJsonObject
    @Volatile var terms: JsonObject = seed["terms_and_conditions"].asJsonObject
    @Volatile var codeTtlSeconds: Long = seed["code_ttl_seconds"].asLong
    @Volatile var deviceTokenTtlSeconds: Long = seed["device_token_ttl_seconds"].asLong

    /** Codes of the activation mails, of e-mail changes (value: new address), SMS codes and reset mails. */
    val activationCodes = ConcurrentHashMap<String, Code>()
    val emailCodes = ConcurrentHashMap<String, Code>()
    val mobileCodes = ConcurrentHashMap<String, Code>()
    val resetCodes = ConcurrentHashMap<String, Code>()

    /** Tokens handed out with TOO_MANY_DEVICES: they list and remove the account's devices. */
    val deviceTokens = ConcurrentHashMap<String, Code>()

    init {
        val profiles = seed["profiles"].asJsonObject
        server.customers.forEach { customer ->
            profiles[customer.string("id")]?.asJsonObject?.entrySet()?.forEach { (key, value) -> customer.add(key, value) }
        }
    }

    val routes: List<Route> = listOf(
        Route("POST", "api/v2.0/customers/login", Auth.DEVICE, encrypted = true) { login(it) },
        Route("GET", "api/v2.0/customers", Auth.ACCESS_TOKEN) { success(customerOf(it)) },
        Route("PUT", "api/v2.0/customers", Auth.ACCESS_TOKEN) { update(it) },
        Route("DELETE", "api/v2.0/customers", Auth.ACCESS_TOKEN, encrypted = true) { delete(it) },
        Route("GET", "api/v2.0/customers/settings", Auth.FLEXIBLE) { settings() },
        Route("POST", "api/v2.0/customers/sign-up", Auth.DEVICE) { signUp(it) },
        Route("POST", "api/v2.0/customers/activation", Auth.FLEXIBLE) { activate(it) },
        Route("POST", "api/v2.0/customers/email", Auth.ACCESS_TOKEN) { updateEmail(it) },
        Route("PUT", "api/v2.0/customers/email", Auth.FLEXIBLE) { confirmEmail(it) },
        Route("POST", "api/v2.0/customers/mobile-number", Auth.ACCESS_TOKEN) { updateMobile(it) },
        Route("PUT", "api/v2.0/customers/mobile-number", Auth.ACCESS_TOKEN) { confirmMobile(it) },
        Route("PUT", "api/v2.0/customers/password", Auth.ACCESS_TOKEN, encrypted = true) { updatePassword(it) },
        Route("POST", "api/v2.0/customers/password/reset", Auth.FLEXIBLE) { resetPassword(it) },
        Route("PUT", "api/v2.0/customers/password/reset", Auth.FLEXIBLE, encrypted = true) { setPassword(it) },
        Route("PUT", "api/v2.0/customers/terms", Auth.ACCESS_TOKEN) { acceptTerms(it) },
        Route("GET", "api/v2.0/customers/notifications", Auth.ACCESS_TOKEN) { call ->
            server.success { add("data", customerOf(call)["notifications"] ?: JsonArray()) }
        },
        Route("PUT", "api/v2.0/customers/notifications/{id}", Auth.ACCESS_TOKEN) { updateNotification(it) },
        Route("GET", "api/v2.0/customers/devices", Auth.ACCESS_TOKEN) { devices(customerOf(it).string("id")!!) },
        Route("DELETE", "api/v2.0/customers/devices/{id}", Auth.ACCESS_TOKEN) { deleteDevice(customerOf(it).string("id")!!, it) },
        Route("GET", "api/v2.0/customers/token/{token}/devices", Auth.DEVICE) { call ->
            deviceToken(call)?.let { devices(it.customerId) } ?: server.error(200, "FORBIDDEN", "Unknown token.")
        },
        Route("DELETE", "api/v2.0/customers/token/{token}/devices/{id}", Auth.DEVICE) { call ->
            deviceToken(call)?.let { deleteDevice(it.customerId, call) } ?: server.error(200, "FORBIDDEN", "Unknown token.")
        },
        Route("GET", "api/v2.0/terms-and-conditions", Auth.API_KEY) { server.success { add("terms_and_conditions", terms) } },
    )

    /**
     * Refuses accounts not yet activated and, when the account already has as many signed-in devices as
     * allowed, answers TOO_MANY_DEVICES with a token for the device list; otherwise the plain login.
     */
    private fun login(call: Call): Reply {
        val body = call.body ?: return server.login(call)
        val username = body.string("username")
        val token = body.string("token")
        val customer = server.customers.firstOrNull {
            (username != null && it.string("username") == username && it.string("password") == body.string("password")) ||
                (token != null && it.string("login_token") == token)
        } ?: return server.login(call)
        if (customer["activated"]?.asBoolean == false) return server.error(200, "REGISTRATION_PENDING", "Account not activated.")
        val id = customer.string("id")!!
        val others = server.devices.values.count { it.customerId == id && it.id != call.device?.id }
        val limit = settings["max_number_of_devices"]?.takeIf { !it.isJsonNull }?.asInt
        if (settings["is_number_of_devices_limited"].asBoolean && limit != null && others >= limit) {
            val deviceToken = UUID.randomUUID().toString()
            deviceTokens[deviceToken] = Code(id, null, System.currentTimeMillis() + deviceTokenTtlSeconds * 1000)
            customer.addProperty("login_token", deviceToken)
            return server.error(200, "TOO_MANY_DEVICES", "Too many devices.").apply {
                this.body.add("token", JsonObject().apply {
                    addProperty("access_token", deviceToken)
                    addProperty("expires_in", deviceTokenTtlSeconds)
                    addProperty("refresh_token", deviceToken)
                    addProperty("refresh_token_expires_in", deviceTokenTtlSeconds)
                })
                this.body.addProperty("otp_expires_in", deviceTokenTtlSeconds * 1000)
            }
        }
        customer.addProperty("device_counter", others + 1)
        return server.login(call).also { customer.remove("login_token") }
    }

    private fun update(call: Call): Reply {
        val customer = customerOf(call)
        call.body?.entrySet()?.forEach { (key, value) -> if (key in EDITABLE) customer.add(key, value) }
        return success(customer)
    }

    private fun delete(call: Call): Reply {
        val customer = customerOf(call)
        val answer = call.body?.string("security_answer")
        customer.string("security_answer")?.let { expected ->
            if (answer == null) return server.error(200, "SECURITY_ANSWER_REQUIRED", "Answer required.").apply {
                body.addProperty("security_question", question(customer))
            }
            if (!answer.equals(expected, ignoreCase = true)) return server.error(200, "INVALID_SECURITY_ANSWER", "Wrong answer.")
        }
        val id = customer.string("id")!!
        server.customers.remove(customer)
        endSessions(id)
        return server.success { }
    }

    private fun settings(): Reply = server.success {
        settings.entrySet().forEach { (key, value) -> add(key, value) }
        add("terms_and_conditions", terms)
    }

    private fun signUp(call: Call): Reply {
        val body = call.body ?: return server.error(400, "BAD_REQUEST", "Body missing.")
        val email = body.string("email")
        val password = body.string("password")
        if (email.isNullOrBlank() || password.isNullOrBlank()) return invalid("E-mail and password are required.")
        if (password.length < settings["min_password_length"].asInt) return invalid("Password too short.")
        if (body.string("legal_terms_version") != terms.string("id")) return invalid("Terms not accepted.")
        server.customers.firstOrNull { it.string("username") == email }?.let {
            return server.error(200, if (it["activated"]?.asBoolean == false) "REGISTRATION_PENDING" else "USERNAME_ALREADY_EXISTS", "Taken.")
        }
        val mobile = body.string("mobile_number")
        if (mobile != null && server.customers.any { it.string("mobile_number") == mobile }) {
            return server.error(200, "MOBILE_NUMBER_ALREADY_EXISTS", "Mobile number taken.")
        }
        val customer = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("customer_number", "4711-${server.customers.size + 1001}")
            body.entrySet().forEach { (key, value) -> if (key in EDITABLE || key == "mobile_number" || key == "phone_number") add(key, value) }
            addProperty("username", email)
            addProperty("email", email)
            addProperty("password", password)
            body.string("security_question_id")?.let { addProperty("security_question_id", it) }
            body.string("security_answer")?.let { addProperty("security_answer", it) }
            addProperty("is_new_terms_present", false)
            addProperty("activated", false)
            add("notifications", JsonArray())
        }
        server.customers += customer
        val code = newCode(activationCodes, customer.string("id")!!, null)
        return server.success {
            addProperty("email", email)
            addProperty("expiration_date", LocalDateTime.now().plusSeconds(codeTtlSeconds).toString())
        }.also { server.log?.invoke("Activation code for $email: $code") }
    }

    private fun activate(call: Call): Reply {
        val code = activationCodes[call.body?.string("code")] ?: return server.error(200, "INVALID_CODE", "Unknown code.")
        val customer = server.customers.firstOrNull { it.string("id") == code.customerId }
            ?: return server.error(200, "INVALID_CODE", "Unknown customer.")
        if (customer["activated"]?.asBoolean != false) return server.error(200, "ALREADY_SUCCESS", "Already activated.")
        if (code.isExpired()) return server.error(200, "CODE_EXPIRED", "Code expired.")
        customer.addProperty("activated", true)
        return server.success { addProperty("username", customer.string("username")) }
    }

    private fun updateEmail(call: Call): Reply {
        val customer = customerOf(call)
        val email = call.body?.string("email")
        if (email.isNullOrBlank() || !email.contains("@")) return invalid("Invalid e-mail.")
        if (server.customers.any { it.string("username") == email }) return server.error(200, "USERNAME_ALREADY_EXISTS", "Taken.")
        val code = newCode(emailCodes, customer.string("id")!!, email)
        server.log?.invoke("E-mail code for $email: $code")
        return server.success { }
    }

    /** The address is also the user name, so the sessions of the account end. */
    private fun confirmEmail(call: Call): Reply {
        val key = call.body?.string("code")
        val code = emailCodes[key]?.takeUnless { it.isExpired() } ?: return server.error(200, "INVALID_CODE", "Unknown code.")
        val customer = server.customers.firstOrNull { it.string("id") == code.customerId }
            ?: return server.error(200, "INVALID_CODE", "Unknown customer.")
        emailCodes.remove(key)
        customer.addProperty("email", code.value)
        customer.addProperty("username", code.value)
        endSessions(code.customerId)
        return server.success { }
    }

    private fun updateMobile(call: Call): Reply {
        val customer = customerOf(call)
        val mobile = call.body?.string("mobile_number")
        if (mobile.isNullOrBlank()) return invalid("Mobile number required.")
        if (server.customers.any { it !== customer && it.string("mobile_number") == mobile }) {
            return server.error(200, "MOBILE_NUMBER_ALREADY_EXISTS", "Mobile number taken.")
        }
        customer.addProperty("pending_mobile_number", mobile)
        val code = newCode(mobileCodes, customer.string("id")!!, mobile, digits = true)
        server.log?.invoke("SMS code for $mobile: $code")
        return server.success { }
    }

    private fun confirmMobile(call: Call): Reply {
        val customer = customerOf(call)
        val key = call.body?.string("code")
        val code = mobileCodes[key]?.takeIf { it.customerId == customer.string("id") && !it.isExpired() }
            ?: return server.error(200, "INVALID_CODE", "Unknown code.")
        if (customer.string("pending_mobile_number") != code.value) return server.error(200, "INVALID_CODE", "Outdated code.")
        mobileCodes.remove(key)
        customer.addProperty("mobile_number", code.value)
        customer.remove("pending_mobile_number")
        customer.addProperty("is_mobile_number_confirmed", true)
        return server.success { }
    }

    /** The client signs out after a changed password, so the sessions end here too. */
    private fun updatePassword(call: Call): Reply {
        val customer = customerOf(call)
        if (call.body?.string("old_password") != customer.string("password")) return server.error(200, "FORBIDDEN", "Wrong password.")
        val password = call.body?.string("new_password")
        if (password == null || password.length < settings["min_password_length"].asInt) return invalid("Password too short.")
        customer.addProperty("password", password)
        endSessions(customer.string("id")!!)
        return server.success { }
    }

    /** An unknown address gets the same answer as a known one, so accounts cannot be probed. */
    private fun resetPassword(call: Call): Reply {
        val email = call.body?.string("email")
        val customer = server.customers.firstOrNull { it.string("username") == email } ?: return server.success { }
        val expected = customer.string("security_answer")
        if (expected != null) {
            val answer = call.body?.string("security_answer")
            if (answer == null) return server.error(200, "SECURITY_ANSWER_REQUIRED", "Answer required.").apply {
                body.addProperty("security_question", question(customer))
            }
            if (!answer.equals(expected, ignoreCase = true)) return server.error(200, "INVALID_SECURITY_ANSWER", "Wrong answer.")
        }
        val code = newCode(resetCodes, customer.string("id")!!, null)
        server.log?.invoke("Reset code for $email: $code")
        return server.success { }
    }

    private fun setPassword(call: Call): Reply {
        val key = call.body?.string("code")
        val code = resetCodes[key]?.takeUnless { it.isExpired() } ?: return server.error(200, "INVALID_CODE", "Unknown code.")
        val password = call.body?.string("password")
        if (password == null || password.length < settings["min_password_length"].asInt) return invalid("Password too short.")
        val customer = server.customers.firstOrNull { it.string("id") == code.customerId }
            ?: return server.error(200, "INVALID_CODE", "Unknown customer.")
        resetCodes.remove(key)
        customer.addProperty("password", password)
        endSessions(code.customerId)
        return server.success { }
    }

    private fun acceptTerms(call: Call): Reply {
        if (call.body?.string("terms_id") != terms.string("id")) return invalid("Not the current terms.")
        customerOf(call).addProperty("is_new_terms_present", false)
        return server.success { }
    }

    private fun updateNotification(call: Call): Reply {
        val notification = customerOf(call)["notifications"]?.asJsonArray
            ?.map { it.asJsonObject }
            ?.firstOrNull { it.string("id") == call.params["id"] }
            ?: return server.error(404, "ERROR", "Unknown notification.")
        call.body?.get("is_read")?.let { notification.add("is_read", it) }
        return server.success { }
    }

    /** New terms: every customer is asked to accept them at the next start. */
    fun publishTerms(newTerms: JsonObject) {
        terms = newTerms
        server.customers.forEach { it.addProperty("is_new_terms_present", true) }
    }

    private fun devices(customerId: String): Reply = server.success {
        add("devices", JsonArray().apply {
            server.devices.values.filter { it.customerId == customerId }.forEach { device ->
                add(JsonObject().apply {
                    addProperty("id", device.id)
                    addProperty("platform", device.platform)
                    addProperty("model", device.model)
                    addProperty("os_version", device.osVersion)
                    addProperty("manufacturer", device.manufacturer)
                })
            }
        })
    }

    private fun deleteDevice(customerId: String, call: Call): Reply {
        val device = server.devices[call.params["id"]]?.takeIf { it.customerId == customerId }
            ?: return server.error(200, "ERROR", "Unknown device.")
        server.removeDevice(device.id)
        return server.success { }
    }

    private fun deviceToken(call: Call): Code? =
        deviceTokens[call.params["token"]]?.takeUnless { it.isExpired() }

    private fun customerOf(call: Call): JsonObject = server.customerOf(call.session!!)

    private fun success(customer: JsonObject): Reply {
        val id = customer.string("id")
        customer.addProperty("device_counter", server.devices.values.count { it.customerId == id })
        return server.success {
            add("customer", customer.deepCopy().apply { PRIVATE.forEach { remove(it) } })
        }
    }

    private fun question(customer: JsonObject): String? =
        settings["security_questions"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it.string("id") == customer.string("security_question_id") }?.string("text")

    /** Signs every device of the customer out. */
    private fun endSessions(customerId: String) {
        server.devices.values.filter { it.customerId == customerId }.forEach { device ->
            server.revokeTokens(device.id)
            device.secret = null
            device.customerId = null
        }
    }

    private fun newCode(codes: MutableMap<String, Code>, customerId: String, value: String?, digits: Boolean = false): String {
        val code = if (digits) (100000..999999).random().toString() else UUID.randomUUID().toString()
        codes[code] = Code(customerId, value, System.currentTimeMillis() + codeTtlSeconds * 1000)
        return code
    }

    private fun invalid(message: String) = server.error(200, "BAD_REQUEST_VALIDATION_FAILED", message)

    companion object {
        const val DEFAULT_DATA_FILE = "stubs/backend/user.json"

        private val EDITABLE = setOf(
            "salutation", "title_id", "first_name", "last_name", "date_of_birth", "street_name", "street_number",
            "address_line_two", "city_name", "postal_code", "state_name", "country_code",
        )
        private val PRIVATE = setOf("password", "login_token", "security_answer", "security_question_id", "activated", "notifications")
    }
}
