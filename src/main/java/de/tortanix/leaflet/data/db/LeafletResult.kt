/*
 * Room result joining a leaflet row with its pages and its store links, both matched by leaflet_id
 * against the leaflet's id. Room loads the two relations in extra queries, which is why the DAO's
 * readers run inside a transaction.
 */
package de.tortanix.leaflet.data.db

import androidx.room.Embedded
import androidx.room.Relation
import de.tortanix.leaflet.data.db.entity.LeafletEntity
import de.tortanix.leaflet.data.db.entity.LeafletPageEntity
import de.tortanix.leaflet.data.db.entity.StoreHasLeafletEntity

data class LeafletResult(
    @Embedded
    val leaflet: LeafletEntity,
    @Relation(parentColumn = "id", entityColumn = "leaflet_id")
    val pages: List<LeafletPageEntity>,
    @Relation(parentColumn = "id", entityColumn = "leaflet_id")
    val stores: List<StoreHasLeafletEntity>,
)
