/*
 * Stand-in for the business client card service and the phone verification service that the app's
 * de.tortanix.bela.bcc.data.api classes call (base URLs in res/values/api_bcc.xml point here). A card is
 * linked by the code the customer got (seeded in bcc.json), then completed with holder and a phone number
 * that must have been verified; a verification sends a random 6-digit code (kept in [verificationCodes],
 * where tests read it) and a check approves the number only with that code. State is kept in memory.
 */
package backend

import backend.BackendServer.Auth
import backend.BackendServer.Call
import backend.BackendServer.Companion.string
import backend.BackendServer.Reply
import backend.BackendServer.Route
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

class CardRoutes(private val server: BackendServer, dataFile: File = File(DEFAULT_DATA_FILE)) {

    /** Seeded cards by their code, each with cardNumber and twoFactorSecret; completion adds cardHolder/phoneNumber. */
    val cards: Map<String, JsonObject> = JsonParser.parseString(dataFile.readText()).asJsonObject["cards"].asJsonArray
        .map { it.asJsonObject }.associateBy { it.string("code")!! }

    /** The last code sent to each phone number. */
    val verificationCodes = ConcurrentHashMap<String, String>()
    private val verifiedNumbers = ConcurrentHashMap.newKeySet<String>()
    private val random = SecureRandom()

    fun routes(): List<Route> = listOf(
        Route("GET", "bcc/v1/cards/{code}", Auth.API_KEY) { getCard(it) },
        Route("POST", "bcc/v1/cards/{cardNumber}/complete", Auth.API_KEY) { completeCard(it) },
        Route("POST", "verify/v2/verifications", Auth.API_KEY) { sendCode(it) },
        Route("POST", "verify/v2/verification-checks", Auth.API_KEY) { checkCode(it) },
    )

    private fun getCard(call: Call): Reply {
        val card = cards[call.params["code"]] ?: return server.error(404, "NOT_FOUND", "Unknown card code.")
        return server.success {
            addProperty("cardNumber", card.string("cardNumber"))
            addProperty("twoFactorSecret", card.string("twoFactorSecret"))
        }
    }

    private fun completeCard(call: Call): Reply {
        val card = cards.values.firstOrNull { it.string("cardNumber") == call.params["cardNumber"] }
            ?: return server.error(404, "NOT_FOUND", "Unknown card.")
        val holder = call.body?.string("cardHolder")
        val phone = call.body?.string("phoneNumber")
        if (holder.isNullOrBlank() || phone.isNullOrBlank()) return server.error(400, "BAD_REQUEST", "cardHolder and phoneNumber are required.")
        if (phone !in verifiedNumbers) return server.error(403, "FORBIDDEN", "Phone number not verified.")
        card.addProperty("cardHolder", holder)
        card.addProperty("phoneNumber", phone)
        return server.success {
            addProperty("cardNumber", card.string("cardNumber"))
            addProperty("cardHolder", holder)
        }
    }

    private fun sendCode(call: Call): Reply {
        val to = call.body?.string("to")
        val channel = call.body?.string("channel")
        if (to.isNullOrBlank() || channel !in CHANNELS) return server.error(400, "BAD_REQUEST", "to and a known channel are required.")
        verificationCodes[to!!] = "%06d".format(random.nextInt(1_000_000))
        verifiedNumbers.remove(to)
        return verification(to, approved = false)
    }

    private fun checkCode(call: Call): Reply {
        val to = call.body?.string("to")
        val code = call.body?.string("code")
        val expected = to?.let { verificationCodes[it] } ?: return server.error(404, "NOT_FOUND", "No verification for this number.")
        val approved = code == expected
        if (approved) {
            verificationCodes.remove(to)
            verifiedNumbers.add(to)
        }
        return verification(to, approved)
    }

    private fun verification(to: String, approved: Boolean) = server.success {
        addProperty("to", to)
        addProperty("approved", approved)
    }

    companion object {
        const val DEFAULT_DATA_FILE = "stubs/backend/bcc.json"
        private val CHANNELS = setOf("sms", "call", "whatsapp")
    }
}
