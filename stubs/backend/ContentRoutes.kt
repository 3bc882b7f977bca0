/*
 * Stand-in routes of the retailer's backend for content: news (and the other home widgets' content).
 * Seeded from content.json; serves only what is live on the day asked (released, not yet expired).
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

    fun routes(): List<BackendServer.Route> = listOf(
        BackendServer.Route("GET", "api/v2.0/news", BackendServer.Auth.FLEXIBLE) { news(it) },
    )

    private fun news(call: BackendServer.Call): BackendServer.Reply {
        val now = LocalDateTime.now()
        val live = news.map { it.asJsonObject }.filter {
            !LocalDateTime.parse(it["release_date"].asString).isAfter(now) &&
                !LocalDate.parse(it["expiration_date"].asString).isBefore(now.toLocalDate())
        }
        return server.listReply(JsonArray().apply { live.forEach { add(it) } }, call.query)
    }

    companion object {
        const val DEFAULT_CONTENT_FILE = "stubs/backend/content.json"
    }
}
