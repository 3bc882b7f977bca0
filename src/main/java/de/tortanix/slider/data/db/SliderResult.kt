/*
 * Room row that joins a stored slider with its items by matching each item's sliderId to the
 * slider's id; SliderEntityMapper turns it into a Slider.
 */
package de.tortanix.slider.data.db

import androidx.room.Embedded
import androidx.room.Relation
import de.tortanix.slider.data.db.entity.SliderEntity
import de.tortanix.slider.data.db.entity.SliderItemEntity

data class SliderResult(
    @Embedded val slider: SliderEntity,
    @Relation(parentColumn = "id", entityColumn = "sliderId")
    val items: List<SliderItemEntity>,
)
