package de.tortanix.bela.navigation.deeplink

import android.net.Uri

/**
 * Extension for the [Uri] class that parses a deep link to a [DeepLink] instance
 */
internal fun Uri.parseDeepLink(): DeepLink? {
    // The first entry whose pattern fits wins, so enum order decides between patterns that fit the
    // same path.
    DeepLinkUri.entries.toTypedArray().forEach { deepLink: DeepLinkUri ->
        val parsedDeepLink: DeepLink? = parse(deepLink)
        if (parsedDeepLink != null) {
            return parsedDeepLink
        }
    }
    return null
}

/**
 * Extension for the [Uri] class that parses the [Uri] to the specified link
 */
private fun Uri.parse(deepLink: DeepLinkUri): DeepLink? {
    val segments: List<String> = deepLink.getSegments()

    // Segment counts must be equal, so a pattern never matches just a prefix of the path.
    if (segments.size != this.pathSegments.size) {
        return null
    }

    val segmentParameterList: MutableList<SegmentParameter> = mutableListOf()

    for (index: Int in segments.indices) {
        val target: String = segments[index]
        val source: String = this.pathSegments[index]

        // Literal segments compare case-insensitively. Any differing segment must be a placeholder
        // that accepts the value.
        if (!target.equals(source, true)) {
            // A segment that is neither the literal nor a valid placeholder value rejects this
            // whole pattern.
            val segmentParameter: SegmentParameter = parseSegmentParameter(source, target) ?: return null
            segmentParameterList.add(segmentParameter)
        }
    }
    // Query parameters are kept whole, so later mapping can read values like "code" from them.
    return DeepLink(
        uri = deepLink,
        params = segmentParameterList,
        query = this.queryParametersMap()
    )
}

/** Gets a list of [String]s consisting of the segments of a [DeepLinkUri] */
private fun DeepLinkUri.getSegments(): List<String> = uri
    .split("/")
    .filter { it.isNotEmpty() }
    .distinct()

/**
 * Parses the segment parameter by generating a [SegmentParameter] instance from the given source.
 *
 * @param source [String] value of the path segment of the uri.
 * @param target [String] placeholder segment of the deep link.
 */
private fun parseSegmentParameter(source: String, target: String): SegmentParameter? {
    val id = SegmentParameter.Id(source)
    if (id.matches(target)) {
        return id
    }

    val paymentMethodCode = SegmentParameter.PaymentMethodCode(source)
    if (paymentMethodCode.matches(target)) {
        return paymentMethodCode
    }

    val campaignCode = SegmentParameter.CampaignCode(source)
    if (campaignCode.matches(target)) {
        return campaignCode
    }

    return null
}
