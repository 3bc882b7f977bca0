/*
 * Stand-in for the loyalty-campaign API (not the app) that de.tortanix.loyalty.data.api calls at the
 * setting loyalty_api_url, a route of the same server. It serves the campaigns seeded in loyalty.json as
 * a bare JSON list to a request that carries the app's API key and no app, device or customer headers.
 * A customer takes part in a campaign by getting a card of the card program with the campaign's code
 * (wallet routes).
 */
package backend

import backend.BackendServer.Auth
import backend.BackendServer.Reply
import backend.BackendServer.Route
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.File

class LoyaltyRoutes(dataFile: File = File(DEFAULT_DATA_FILE)) {

    val campaigns: JsonArray = JsonParser.parseString(dataFile.readText()).asJsonObject["campaigns"].asJsonArray

    val routes: List<Route> = listOf(
        Route("GET", "api-ext/v1.0/loyalty-campaigns", Auth.API_KEY_ONLY) {
            Reply(200, com.google.gson.JsonObject(), text = campaigns.toString())
        },
    )

    companion object {
        const val DEFAULT_DATA_FILE = "stubs/backend/loyalty.json"
    }
}
