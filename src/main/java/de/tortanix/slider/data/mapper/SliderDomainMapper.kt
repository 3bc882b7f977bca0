/*
 * Splits domain sliders into the two Room tables: one SliderEntity per slider and one
 * SliderItemEntity per item, each item tagged with its slider's id.
 */
package de.tortanix.slider.data.mapper

import de.tortanix.slider.data.db.entity.SliderEntity
import de.tortanix.slider.data.db.entity.SliderItemEntity
import de.tortanix.slider.domain.model.Slider

object SliderDomainMapper {

    /**
     * lastModified is left at its default, so each entity is stamped with the time of mapping.
     */
    fun mapToEntityList(list: List<Slider>): List<SliderEntity> = list.map { SliderEntity(id = it.id, end = it.end) }

    fun mapToSliderItemEntityList(list: List<Slider>): List<SliderItemEntity> = list.flatMap { slider ->
        slider.items.map {
            SliderItemEntity(
                sliderId = slider.id,
                id = it.id,
                title = it.title,
                imageUrl = it.imageUrl,
                url = it.url,
                position = it.position,
            )
        }
    }
}
