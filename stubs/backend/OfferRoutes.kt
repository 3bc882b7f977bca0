/*
 * Stand-in backend (not the app): the offers route of the app's de.tortanix.offer.data.api. Serves the
 * offers valid today, in order of their start. Seeded from offers.json.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate

class OfferRoutes(private val server: BackendServer, dataFile: File = File(DEFAULT_FILE)) {

    /** Seeded offers; tests may change them. */
    val offers: MutableList<JsonObject> =
        JsonParser.parseString(dataFile.readText()).asJsonObject["offers"].asJsonArray.map { it.asJsonObject }.toMutableList()

    fun routes(): List<BackendServer.Route> = listOf(
        BackendServer.Route("GET", "api/v2.0/offers", BackendServer.Auth.FLEXIBLE) { offers(it) },
    )

    private fun offers(call: BackendServer.Call): BackendServer.Reply {
        val today = LocalDate.now()
        val served = offers.filter { it.isValidOn(today) }.map { it.served(today) }
            .sortedBy { it["valid_from"].asString }
        return server.listReply(JsonArray().apply { served.forEach { add(it) } }, call.query)
    }

    companion object {
        const val DEFAULT_FILE = "stubs/backend/offers.json"
    }
}
