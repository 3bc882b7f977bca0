package de.tortanix.bela.bcc.feature.util

/** Reads the card code of a business client card link. */
object DeepLink {

    fun getCode(query: Map<String, String>): String? = query["code"]
}
