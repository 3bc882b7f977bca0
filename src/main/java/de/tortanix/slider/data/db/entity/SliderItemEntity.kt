/*
 * Room table of slider items; the key pairs sliderId with the item id, so the same item id may
 * appear under different sliders.
 */
package de.tortanix.slider.data.db.entity

import androidx.room.Entity

@Entity(tableName = "item", primaryKeys = ["sliderId", "id"])
data class SliderItemEntity(
    val sliderId: String,
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val url: String?,
    val position: Int,
)
