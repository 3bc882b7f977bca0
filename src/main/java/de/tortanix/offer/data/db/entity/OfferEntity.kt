/*
 * The Room offers table, keyed by id. lastModified defaults to the current time in epoch
 * milliseconds, so each row built without it records the moment it was constructed.
 */
package de.tortanix.offer.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

@Entity(tableName = "offers")
data class OfferEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val description: String?,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
    val url: String?,
    @ColumnInfo(name = "valid_from")
    val validFrom: LocalDate,
    @ColumnInfo(name = "valid_to")
    val validTo: LocalDate,
    @ColumnInfo(name = "last_modified")
    val lastModified: Long = System.currentTimeMillis(),
)
