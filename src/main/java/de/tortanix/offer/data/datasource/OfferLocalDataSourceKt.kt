@file:JvmName("OfferLocalDataSourceKt")

package de.tortanix.offer.data.datasource

import de.tortanix.offer.domain.model.Offer
import java.time.LocalDate

/**
 * A null or empty list counts as outdated, which forces a refresh; so does one expired offer.
 */
fun List<Offer>?.isOutdated(): Boolean = isNullOrEmpty() || any { it.isOutdated() }

fun Offer.isOutdated(): Boolean = validTo.isBefore(LocalDate.now())
