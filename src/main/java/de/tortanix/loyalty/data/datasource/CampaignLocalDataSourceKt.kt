package de.tortanix.loyalty.data.datasource

import de.tortanix.campaign.domain.model.Campaign
import java.time.LocalDateTime

/**
 * An empty list, or one holding an ended campaign, counts as outdated.
 */
fun List<Campaign>.isOutdated(): Boolean = isEmpty() || any { it.isOutdated() }

fun Campaign.isOutdated(): Boolean = validTo?.isBefore(LocalDateTime.now()) ?: false
