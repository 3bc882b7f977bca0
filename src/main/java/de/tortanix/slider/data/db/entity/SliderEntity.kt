/*
 * Room table of sliders keyed by id; lastModified defaults to the time the entity is built, in
 * epoch milliseconds.
 */
package de.tortanix.slider.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

@Entity(tableName = "slider")
data class SliderEntity(
    @PrimaryKey val id: String,
    val end: LocalDate?,
    val lastModified: Long = System.currentTimeMillis(),
)
