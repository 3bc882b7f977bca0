/*
 * Stand-in backend (not the app): the coupons route of the app's de.tortanix.coupon.data.api. Guests get
 * the general coupons; a signed-in customer also gets the personalized coupons seeded for them
 * ("customer_id", not sent). Only coupons valid today are served, the soonest to end first. Seeded from coupons.json.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate

class CouponRoutes(private val server: BackendServer, dataFile: File = File(DEFAULT_FILE)) {

    /** Seeded coupons; tests may change them. */
    val coupons: MutableList<JsonObject> =
        JsonParser.parseString(dataFile.readText()).asJsonObject["coupons"].asJsonArray.map { it.asJsonObject }.toMutableList()

    fun routes(): List<BackendServer.Route> = listOf(
        BackendServer.Route("GET", "api/v2.0/coupons", BackendServer.Auth.FLEXIBLE) { coupons(it) },
    )

    private fun coupons(call: BackendServer.Call): BackendServer.Reply {
        val today = LocalDate.now()
        val customerId = call.session?.customerId
        val served = coupons.filter { it.isValidOn(today) }.filter { coupon ->
            val owner = coupon["customer_id"]?.takeIf { it.isJsonPrimitive }?.asString
            owner == null || owner == customerId
        }.map { it.served(today, "customer_id").apply { addProperty("personalized", it.has("customer_id")) } }
            .sortedBy { it["valid_to"].asString }
        return server.listReply(JsonArray().apply { served.forEach { add(it) } }, call.query)
    }

    companion object {
        const val DEFAULT_FILE = "stubs/backend/coupons.json"
    }
}
