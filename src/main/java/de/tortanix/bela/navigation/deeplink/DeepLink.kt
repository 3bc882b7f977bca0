package de.tortanix.bela.navigation.deeplink

/**
 * A link matched to [uri]: the placeholder values of its path in order, and its query parameters.
 */
data class DeepLink(
    val uri: DeepLinkUri,
    val params: List<SegmentParameter>,
    val query: Map<String, String>,
)
