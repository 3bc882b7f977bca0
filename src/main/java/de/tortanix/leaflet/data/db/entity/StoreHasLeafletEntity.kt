/*
 * Room link row between a store id and a leaflet, with each pair allowed once by the composite
 * key. The link cascades away with its leaflet. Store ids have no foreign key, so any string is
 * accepted. The leaflet_id index serves the cascade, while store lookups use the key's leading
 * column.
 */
package de.tortanix.leaflet.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "store_has_leaflet",
    primaryKeys = ["store_id", "leaflet_id"],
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
data class StoreHasLeafletEntity(
    @ColumnInfo(name = "store_id")
    val storeId: String,
    @ColumnInfo(name = "leaflet_id")
    val leafletId: String,
)
