/*
 * Stand-in for the retailer backend's wallet routes (payment methods, payment settings, card programs,
 * transactions, receipts), added to BackendServer's route table. Seeded from wallet.json; a customer's
 * payment methods and transactions are kept in memory. A SEPA account is refused like a bank would
 * refuse it when the IBAN's check digits are wrong (ISO 13616, mod 97).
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
import java.math.BigInteger
import java.util.UUID

class WalletRoutes(private val server: BackendServer, dataFile: File = File(DEFAULT_DATA_FILE)) {

    private val seed: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val settings: JsonObject = seed["settings"].asJsonObject
    private val cardPrograms: JsonArray = seed["card_programs"].asJsonArray
    private val wallets: MutableMap<String, JsonObject> =
        seed["customers"].asJsonObject.entrySet().associate { it.key to it.value.asJsonObject.deepCopy() }.toMutableMap()

    val routes: List<Route> = listOf(
        Route("GET", "$CUSTOMER/payment-methods", Auth.ACCESS_TOKEN) { paymentMethods(it) },
        Route("POST", "$CUSTOMER/payment-methods", Auth.ACCESS_TOKEN) { add(it) },
        Route("POST", "$CUSTOMER/payment-methods/{id}/activate", Auth.ACCESS_TOKEN) { activate(it) },
        Route("GET", "$CUSTOMER/payment-methods/{id}", Auth.ACCESS_TOKEN) { paymentMethod(it) },
        Route("PUT", "$CUSTOMER/payment-methods/{id}", Auth.ACCESS_TOKEN) { rename(it) },
        Route("DELETE", "$CUSTOMER/payment-methods/{id}", Auth.ACCESS_TOKEN) { delete(it) },
        Route("GET", "api/v2.0/payment-methods/settings", Auth.FLEXIBLE) { server.success { add("settings", settings) } },
        Route("GET", "api/v2.0/card-programs", Auth.FLEXIBLE) { server.listReply(cardPrograms, it.query) },
        Route("POST", "$CUSTOMER/cards", Auth.ACCESS_TOKEN) { issueCard(it) },
        Route("GET", "$CUSTOMER/transactions", Auth.ACCESS_TOKEN) { transactions(it) },
        Route("GET", "$CUSTOMER/receipts/{id}", Auth.ACCESS_TOKEN) { receipt(it) },
    )

    private fun walletOf(call: Call): JsonObject = synchronized(wallets) {
        wallets.getOrPut(call.session!!.customerId) {
            JsonObject().apply {
                add("payment_methods", JsonArray())
                add("transactions", JsonArray())
                add("receipts", JsonArray())
            }
        }
    }

    private fun JsonObject.list(name: String): JsonArray = this[name].asJsonArray

    private fun JsonArray.byField(name: String, value: String?): JsonObject? =
        firstOrNull { it.asJsonObject.string(name) == value }?.asJsonObject

    private fun notFound(what: String) = server.error(404, "ERROR", "$what not found.")

    private fun paymentMethods(call: Call): Reply =
        server.success { add("payment_methods", walletOf(call).list("payment_methods")) }

    private fun paymentMethod(call: Call): Reply {
        val method = walletOf(call).list("payment_methods").byField("id", call.params["id"])
            ?: return notFound("Payment method")
        return server.success { add("payment_method", method) }
    }

    /** Adds a payment method of a code the settings list as supported: a SEPA account, or a card of that code. */
    private fun add(call: Call): Reply {
        val body = call.body ?: return server.error(400, "BAD_REQUEST", "Body missing.")
        val supported = settings.list("payment_methods").byField("code", body.string("code"))
            ?: return server.error(400, "BAD_REQUEST", "Unknown payment method code.")
        if (body.string("type") != supported.string("type")) return server.error(400, "BAD_REQUEST", "Payment method type not supported.")
        if (body.string("type") != "SEPA") {
            val card = newCard(walletOf(call).list("payment_methods"), supported, cardPrograms.byField("code", supported.string("code")))
            return server.success { add("payment_method", card) }
        }
        val iban = body.string("iban")?.replace(" ", "")?.uppercase()
        if (iban == null || !isValidIban(iban)) {
            return server.error(400, "BAD_REQUEST_VALIDATION_FAILED", "Invalid IBAN.")
        }
        val countryCodes = settings.list("country_codes").map { it.asString }
        if (iban.take(2) !in countryCodes) {
            return server.error(400, "BAD_REQUEST_VALIDATION_FAILED", "Country not supported.")
        }
        val methods = walletOf(call).list("payment_methods")
        val limit = settings["payment_method_limit"]?.takeIf { !it.isJsonNull }?.asInt
        if (limit != null && methods.size() >= limit) {
            return server.error(403, "FORBIDDEN", "Payment method limit reached.")
        }
        val method = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("code", supported.string("code"))
            addProperty("type", "SEPA")
            addProperty("name", body.string("name_of_bank") ?: supported.string("name"))
            addProperty("order", (methods.maxOfOrNull { it.asJsonObject["order"].asInt } ?: 0) + 1)
            addProperty("status", "ACTIVATION_NEEDED")
            addProperty("can_checkout", false)
            addProperty("name_of_bank", body.string("name_of_bank"))
            addProperty("pan", iban)
            addProperty("bic", body.string("bic"))
            addProperty("mandate_reference", "M-${call.session!!.customerId}-${methods.size() + 1}")
            body["card_holder"]?.let { add("card_holder", it) }
            body["billing_address"]?.let { add("billing_address", it) }
        }
        synchronized(methods) { methods.add(method) }
        return server.success { add("payment_method", method) }
    }

    private fun activate(call: Call): Reply {
        val method = walletOf(call).list("payment_methods").byField("id", call.params["id"])
            ?: return notFound("Payment method")
        if (method.string("status") != "ACTIVATION_NEEDED") {
            return server.error(400, "BAD_REQUEST", "Payment method needs no activation.")
        }
        method.addProperty("status", "ACTIVE")
        method.addProperty("can_checkout", true)
        return server.success { add("payment_method", method) }
    }

    private fun rename(call: Call): Reply {
        val method = walletOf(call).list("payment_methods").byField("id", call.params["id"])
            ?: return notFound("Payment method")
        val name = call.body?.string("name")?.takeIf { it.isNotBlank() }
            ?: return server.error(400, "BAD_REQUEST_VALIDATION_FAILED", "Name missing.")
        method.addProperty("name", name)
        // A SEPA account has no name of its own: it goes by the bank name it shows.
        if (method.string("type") == "SEPA") method.addProperty("name_of_bank", name)
        return server.success { add("payment_method", method) }
    }

    private fun delete(call: Call): Reply {
        val methods = walletOf(call).list("payment_methods")
        val method = methods.byField("id", call.params["id"]) ?: return notFound("Payment method")
        synchronized(methods) { methods.remove(method) }
        return server.success { }
    }

    /** A card of a program that allows issuing becomes a new payment method of the customer. */
    private fun issueCard(call: Call): Reply {
        val program = cardPrograms.byField("id", call.body?.string("card_program_id"))
            ?: return notFound("Card program")
        if (program["card_issuing_allowed"]?.asBoolean != true) {
            return server.error(403, "FORBIDDEN", "Card issuing not allowed.")
        }
        val card = newCard(walletOf(call).list("payment_methods"), program, program)
        return server.success { add("payment_method", card) }
    }

    /** A new active card with code, type and name of [source] (a card program or a supported payment method), kept in [methods]. */
    private fun newCard(methods: JsonArray, source: JsonObject, program: JsonObject?): JsonObject {
        val card = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("code", source.string("code"))
            addProperty("type", source.string("type"))
            addProperty("name", source.string("name"))
            addProperty("order", (methods.maxOfOrNull { it.asJsonObject["order"].asInt } ?: 0) + 1)
            addProperty("status", "ACTIVE")
            addProperty("can_checkout", true)
            addProperty("number", (1..16).joinToString("") { (0..9).random().toString() })
            addProperty("balance", 0.0)
            program?.let { add("card_program", it) }
        }
        synchronized(methods) { methods.add(card) }
        return card
    }

    private fun transactions(call: Call): Reply = server.listReply(walletOf(call).list("transactions"), call.query)

    /** Only receipts of the customer's own transactions are served. */
    private fun receipt(call: Call): Reply {
        val wallet = walletOf(call)
        val receipt = wallet.list("receipts").byField("id", call.params["id"])
            ?.takeIf { wallet.list("transactions").byField("id", it.string("transaction_id")) != null }
            ?: return notFound("Receipt")
        return server.success { add("receipt", receipt) }
    }

    companion object {
        const val DEFAULT_DATA_FILE = "stubs/backend/wallet.json"
        private const val CUSTOMER = "api/v2.0/customers"

        /** ISO 13616: move the first four characters to the end, letters to 10..35, the number mod 97 is 1. */
        fun isValidIban(iban: String): Boolean {
            if (!iban.matches(Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}"))) return false
            val digits = (iban.drop(4) + iban.take(4)).map { Character.getNumericValue(it) }.joinToString("")
            return BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE
        }
    }
}
