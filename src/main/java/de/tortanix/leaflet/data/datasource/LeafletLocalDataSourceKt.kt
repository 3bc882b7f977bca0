@file:JvmName("LeafletLocalDataSourceKt")

package de.tortanix.leaflet.data.datasource

import de.tortanix.leaflet.domain.model.Leaflet
import java.time.LocalDate

/**
 * An empty list counts as outdated, which forces a refresh; so does one expired leaflet.
 */
fun List<Leaflet>.isOutdated(): Boolean = isEmpty() || any { it.isOutdated() }

fun Leaflet.isOutdated(): Boolean = validTo.isBefore(LocalDate.now())
