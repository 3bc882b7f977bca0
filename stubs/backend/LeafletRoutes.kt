/*
 * Stand-in backend (not the app): the leaflets route of the app's de.tortanix.leaflet.data.api. Serves
 * the leaflets of one store that are valid today; an unknown store is refused (404). Seeded from
 * leaflets.json (the store ids are those of the organization in content.json).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate

class LeafletRoutes(private val server: BackendServer, dataFile: File = File(DEFAULT_FILE)) {

    private val seed: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    /** Ids of the stores that exist. */
    val storeIds: MutableSet<String> = seed["store_ids"].asJsonArray.map { it.asString }.toMutableSet()

    /** Seeded leaflets; tests may change them. */
    val leaflets: MutableList<JsonObject> = seed["leaflets"].asJsonArray.map { it.asJsonObject }.toMutableList()

    fun routes(): List<BackendServer.Route> = listOf(
        BackendServer.Route("GET", "api/v2.0/stores/{storeId}/leaflets", BackendServer.Auth.FLEXIBLE) { leaflets(it) },
    )

    private fun leaflets(call: BackendServer.Call): BackendServer.Reply {
        val storeId = call.params.getValue("storeId")
        if (storeId !in storeIds) return server.error(404, "BAD_REQUEST", "Unknown store $storeId.")
        val today = LocalDate.now()
        val served = leaflets
            .filter { leaflet -> leaflet["stores"].asJsonArray.any { it.asJsonObject["id"].asString == storeId } }
            .filter { it.isValidOn(today) }
            .map { it.served(today) }
        return server.listReply(JsonArray().apply { served.forEach { add(it) } }, call.query)
    }

    companion object {
        const val DEFAULT_FILE = "stubs/backend/leaflets.json"
    }
}
