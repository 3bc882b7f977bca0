package de.tortanix.slider.data.datasource

import de.tortanix.slider.domain.model.Slider

/**
 * An empty list or one with an expired slider counts as outdated.
 */
fun List<Slider>.isOutdated(): Boolean = isEmpty() || any { it.isOutdated() }

fun Slider.isOutdated(): Boolean = isExpired()
