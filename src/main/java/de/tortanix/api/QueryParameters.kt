package de.tortanix.api

import android.net.Uri

/**
 * Query of an endpoint's url; encodedQuery is "" without parameters, else "?a=b&c=d".
 */
class QueryParameters {
    private val parameters = linkedMapOf<String, String>()

    val encodedQuery: String
        get() = if (parameters.isEmpty()) "" else parameters.entries.joinToString("&", prefix = "?") {
            "${Uri.encode(it.key)}=${Uri.encode(it.value)}"
        }

    fun page(page: Int, perPage: Int): QueryParameters = apply {
        parameters["page"] = page.toString()
        parameters["per_page"] = perPage.toString()
    }
}
