package de.tortanix.slider.data.filter

import de.tortanix.slider.domain.model.Slider

/**
 * Picks the slider with [id] out of a list, or none.
 */
internal class SliderByIdFilter(private val id: String) : (List<Slider>) -> Slider? {
    override fun invoke(list: List<Slider>): Slider? = list.firstOrNull { it.id == id }
}
