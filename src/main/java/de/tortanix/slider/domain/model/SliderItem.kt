/*
 * One banner of a slider; the mappers sort items by position, lowest first.
 */
package de.tortanix.slider.domain.model

data class SliderItem(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val url: String?,
    val position: Int,
)
