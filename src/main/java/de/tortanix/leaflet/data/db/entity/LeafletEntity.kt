/*
 * Room row of a leaflet. last_modified defaults to the current time in milliseconds when the
 * entity is built. Each mapping therefore stamps the time of saving, and LeafletDao.lastModified
 * reads the newest stamp.
 */
package de.tortanix.leaflet.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

@Entity(tableName = "leaflets")
data class LeafletEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String?,
    @ColumnInfo(name = "valid_from")
    val validFrom: LocalDate,
    @ColumnInfo(name = "valid_to")
    val validTo: LocalDate,
    @ColumnInfo(name = "last_modified")
    val lastModified: Long = System.currentTimeMillis(),
)
