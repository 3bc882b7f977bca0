/*
 * Stand-in for Bonial's leaflet web page (not the app): the page the app's Bonial web view loads for a region
 * (/bonial/leaflet?region=<id>, the address in de.tortanix.bonial.domain.model.BonialConfig). Each offer of the
 * page has a button that hands the offer to the app through the page's JavaScript bridge
 * (window.Android.AddToShoppingList(json)), as Bonial's page does. An unknown region gets 404. Seeded from bonial.json.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLDecoder

class BonialRoutes(dataFile: File = File(DEFAULT_FILE)) {

    /** The leaflet pages by region id. */
    val regions: Map<String, JsonObject> = JsonParser.parseString(dataFile.readText()).asJsonObject["regions"].asJsonObject
        .entrySet().associate { (id, page) -> id to page.asJsonObject }

    fun handle(exchange: HttpExchange) {
        try {
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), Charsets.UTF_8) }
            val path = exchange.requestURI.rawPath.removePrefix(ROOT)
            val region = regions[query["region"]]
            val (status, html) = when {
                exchange.requestMethod != "GET" || path != "leaflet" -> 404 to page("Not found", "")
                region == null -> 404 to page("Not found", "<p>No leaflet for this region.</p>")
                else -> 200 to page(region["title"].asString, region["offers"].asJsonArray.joinToString("") { offer ->
                    val json = offer.toString().replace("\"", "&quot;")
                    "<p>${offer.asJsonObject["name"].asString} " +
                        "<button onclick=\"window.Android.AddToShoppingList(this.dataset.offer)\" data-offer=\"$json\">+</button></p>"
                })
            }
            val bytes = html.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.set("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun page(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1>$body</body></html>"

    companion object {
        const val ROOT = "/bonial/"
        const val DEFAULT_FILE = "stubs/backend/bonial.json"
    }
}
