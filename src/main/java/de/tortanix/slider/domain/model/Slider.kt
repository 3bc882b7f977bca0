package de.tortanix.slider.domain.model

import java.time.LocalDate

/**
 * A banner carousel: its items are shown in [SliderItem.position] order until [end].
 */
data class Slider(
    val id: String,
    val end: LocalDate?,
    val items: List<SliderItem>,
) {
    fun isExpired(): Boolean = end?.isBefore(LocalDate.now()) ?: false
}
