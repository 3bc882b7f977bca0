/*
 * Room row of one leaflet page, keyed by leaflet id and page number, so a leaflet holds each page
 * number once and a REPLACE insert overwrites it. Pages are deleted with their leaflet through the
 * cascade. The leaflet_id index serves that cascade and the relation lookups.
 */
package de.tortanix.leaflet.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "leaflet_pages",
    primaryKeys = ["leaflet_id", "number"],
    foreignKeys = [
        ForeignKey(
            entity = LeafletEntity::class,
            parentColumns = ["id"],
            childColumns = ["leaflet_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("leaflet_id")],
)
data class LeafletPageEntity(
    @ColumnInfo(name = "leaflet_id")
    val leafletId: String,
    val number: Int,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
)
