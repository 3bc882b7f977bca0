/*
 * Splits domain leaflets into the three row lists that LeafletDao.updateAll takes. Building all
 * three from the same input list keeps the pages and links in step with the leaflets being saved.
 */
package de.tortanix.leaflet.data.mapper

import de.tortanix.leaflet.data.db.entity.LeafletEntity
import de.tortanix.leaflet.data.db.entity.LeafletPageEntity
import de.tortanix.leaflet.data.db.entity.StoreHasLeafletEntity
import de.tortanix.leaflet.domain.model.Leaflet

object LeafletDomainMapper {

    fun mapToEntityList(leaflets: List<Leaflet>): List<LeafletEntity> = leaflets.map {
        // lastModified is left out, so each row takes the current time as its stamp.
        LeafletEntity(
            id = it.id,
            title = it.title,
            imageUrl = it.imageUrl,
            validFrom = it.validFrom,
            validTo = it.validTo,
        )
    }

    /**
     * Flattens every leaflet's pages: two leaflets with 3 and 2 pages give 5 rows, each tagged
     * with its leaflet id.
     */
    fun mapToPageEntityList(leaflets: List<Leaflet>): List<LeafletPageEntity> =
        leaflets.flatMap { leaflet -> leaflet.pages.map { LeafletPageEntity(leaflet.id, it.number, it.imageUrl) } }

    fun mapToStoreHasLeafletEntityList(leaflets: List<Leaflet>): List<StoreHasLeafletEntity> =
        leaflets.flatMap { leaflet -> leaflet.storeIds.map { StoreHasLeafletEntity(it, leaflet.id) } }
}
