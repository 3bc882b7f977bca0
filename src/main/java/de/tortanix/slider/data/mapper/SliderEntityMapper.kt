/*
 * Rebuilds domain sliders from the joined Room rows and orders each slider's items by their stored
 * position.
 */
package de.tortanix.slider.data.mapper

import de.tortanix.slider.data.db.SliderResult
import de.tortanix.slider.domain.model.Slider
import de.tortanix.slider.domain.model.SliderItem

object SliderEntityMapper {

    /**
     * Null when nothing is stored, so the local source reports NotFound.
     */
    fun mapToSliderList(rows: List<SliderResult>): List<Slider>? =
        rows.mapNotNull { mapToSlider(it) }.takeIf { it.isNotEmpty() }

    /**
     * Always builds a Slider, so the mapNotNull in mapToSliderList keeps every row, and only an
     * empty rows list leads to null.
     */
    fun mapToSlider(row: SliderResult): Slider? = Slider(
        id = row.slider.id,
        end = row.slider.end,
        items = row.items.sortedBy { it.position }.map {
            SliderItem(id = it.id, title = it.title, imageUrl = it.imageUrl, url = it.url, position = it.position)
        },
    )
}
