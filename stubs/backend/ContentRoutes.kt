/*
 * Stand-in routes of the retailer's backend for content: news, sliders, the organisation (merchants, stores,
 * regions, store categories) and the customers' favourite stores. Seeded from content.json; serves only what is
 * live on the day asked (released, not yet expired).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime

class ContentRoutes(private val server: BackendServer, dataFile: File = File(DEFAULT_CONTENT_FILE)) {

    private val seed: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    /** Seeded news; tests may change it. */
    val news: JsonArray = seed["news"].asJsonArray

    /** Seeded sliders; tests may change them. */
    val sliders: JsonArray = seed["sliders"].asJsonArray

    /** The organisation with its merchants' stores; tests may change it. */
    val organization: JsonObject = seed["organization"].asJsonObject

    init {
        // Each customer starts with the favourite stores the seed gives (or none).
        val favorites = seed["favorite_stores"].asJsonObject
        server.customers.forEach { customer ->
            customer.add("favorite_stores", favorites[customer["id"].asString]?.deepCopy() ?: JsonArray())
        }
    }

    fun routes(): List<BackendServer.Route> = listOf(
        BackendServer.Route("GET", "api/v2.0/news", BackendServer.Auth.FLEXIBLE) { news(it) },
        BackendServer.Route("GET", "api/v2.0/sliders", BackendServer.Auth.FLEXIBLE) { sliders(it) },
        BackendServer.Route("GET", "api/v2.0/organization", BackendServer.Auth.FLEXIBLE) {
            server.success { add("organization", organization) }
        },
        BackendServer.Route("POST", "api/v2.0/customers/stores", BackendServer.Auth.ACCESS_TOKEN) { changeStores(it) { old, ids -> old + ids } },
        BackendServer.Route("DELETE", "api/v2.0/customers/stores", BackendServer.Auth.ACCESS_TOKEN) { changeStores(it) { old, ids -> old - ids.toSet() } },
        BackendServer.Route("PUT", "api/v2.0/customers/stores", BackendServer.Auth.ACCESS_TOKEN) { changeStores(it) { _, ids -> ids } },
    )

    private fun news(call: BackendServer.Call): BackendServer.Reply {
        val now = LocalDateTime.now()
        val live = news.map { it.asJsonObject }.filter {
            !LocalDateTime.parse(it["release_date"].asString).isAfter(now) &&
                !LocalDate.parse(it["expiration_date"].asString).isBefore(now.toLocalDate())
        }
        return server.listReply(JsonArray().apply { live.forEach { add(it) } }, call.query)
    }

    /** Sliders whose end date has not passed. */
    private fun sliders(call: BackendServer.Call): BackendServer.Reply {
        val today = LocalDate.now()
        val live = sliders.map { it.asJsonObject }.filter {
            it["end_date"]?.takeUnless { end -> end.isJsonNull }?.let { end -> !LocalDate.parse(end.asString).isBefore(today) } ?: true
        }
        return server.listReply(JsonArray().apply { live.forEach { add(it) } }, call.query)
    }

    /**
     * Changes the signed-in customer's favourite stores; ids of stores the organisation lacks are refused. Answers
     * with the customer.
     */
    private fun changeStores(call: BackendServer.Call, change: (List<String>, List<String>) -> List<String>): BackendServer.Reply {
        val ids = call.body?.get("store_ids")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
            ?: return server.error(400, "BAD_REQUEST", "store_ids missing.")
        val known = organization["merchants"].asJsonArray.flatMap { merchant ->
            merchant.asJsonObject["stores"]?.asJsonArray?.map { it.asJsonObject["id"].asString }.orEmpty()
        }.toSet()
        if (!known.containsAll(ids)) return server.error(400, "BAD_REQUEST_VALIDATION_FAILED", "Unknown store.")
        val customer = server.customerOf(call.session!!)
        val old = customer["favorite_stores"]?.asJsonArray?.map { it.asString }.orEmpty()
        customer.add("favorite_stores", JsonArray().apply { change(old, ids).distinct().forEach { add(it) } })
        return server.success { add("customer", customer.deepCopy().apply { PRIVATE.forEach { remove(it) } }) }
    }

    companion object {
        const val DEFAULT_CONTENT_FILE = "stubs/backend/content.json"
        private val PRIVATE = setOf("password", "login_token", "security_answer", "security_question_id", "activated", "notifications")
    }
}
