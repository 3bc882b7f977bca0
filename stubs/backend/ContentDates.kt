/*
 * Stand-in backend (not the app): dates of the content seed files (coupons, offers, leaflets). A seed
 * date is either an ISO date or relative to the server's today ("today", "today+3", "today-2"), so the
 * seeded content stays current; the routes serve only what is valid on the day asked.
 */
package backend

import com.google.gson.JsonObject
import java.time.LocalDate

internal fun seedDate(value: String, today: LocalDate): LocalDate = when {
    value == "today" -> today
    value.startsWith("today") -> today.plusDays(value.removePrefix("today").removePrefix("+").toLong())
    else -> LocalDate.parse(value)
}

/** The seeded item as the client gets it: relative dates resolved, server-only fields left out. */
internal fun JsonObject.served(today: LocalDate, vararg hidden: String): JsonObject = deepCopy().apply {
    hidden.forEach { remove(it) }
    listOf("valid_from", "valid_to").forEach { name ->
        get(name)?.takeIf { it.isJsonPrimitive }?.let { addProperty(name, seedDate(it.asString, today).toString()) }
    }
}

/** Valid on [today]: from valid_from (if any) up to and including valid_to. */
internal fun JsonObject.isValidOn(today: LocalDate): Boolean {
    val from = get("valid_from")?.takeIf { it.isJsonPrimitive }?.let { seedDate(it.asString, today) }
    val to = seedDate(get("valid_to").asString, today)
    return (from == null || !from.isAfter(today)) && !to.isBefore(today)
}
