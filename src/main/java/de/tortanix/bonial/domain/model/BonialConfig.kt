package de.tortanix.bonial.domain.model

/**
 * The Bonial leaflet page of the region [externalId]. [URL] is the Bonial page address; here the
 * page of the backend stand-in.
 */
data class BonialConfig(
    val externalId: String,
) {
    val url: String get() = URL.format(externalId)

    companion object {
        const val URL = "http://127.0.0.1:18080/bonial/leaflet?region=%s"
    }
}
