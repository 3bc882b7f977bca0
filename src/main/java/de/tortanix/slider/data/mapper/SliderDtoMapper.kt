/*
 * Turns API slider DTOs into domain sliders, filling in missing item positions and ordering each
 * slider's items by position.
 */
package de.tortanix.slider.data.mapper

import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.slider.data.api.dto.SliderDto
import de.tortanix.slider.data.api.dto.SliderItemDto
import de.tortanix.slider.domain.model.Slider
import de.tortanix.slider.domain.model.SliderItem

object SliderDtoMapper {

    fun mapToSliderList(response: ListResponseDto<SliderDto>): List<Slider> = response.items.map { mapToSlider(it) }

    /**
     * A null items list gives an empty list. An item without a position takes its index: items A
     * (none), B (0) and C (none) get 0, 0 and 2, and because sortedBy is stable they stay in the
     * order A, B, C.
     */
    fun mapToSlider(dto: SliderDto) = Slider(
        id = dto.id,
        end = dto.end,
        items = dto.items.orEmpty().mapIndexed { index, item -> mapToSliderItem(item, index) }.sortedBy { it.position },
    )

    private fun mapToSliderItem(dto: SliderItemDto, index: Int) = SliderItem(
        id = dto.id,
        title = dto.title,
        imageUrl = dto.imageUrl,
        url = dto.url,
        position = dto.position ?: index,
    )
}
