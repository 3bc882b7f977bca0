/*
 * Serialises domain service groups into one JSON string for the database. Each group's name and
 * each service's image url, name, description and url are copied into StoreServiceGroupDto. Order
 * is kept, and an empty list is serialised like any other.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.data.serialization.Json
import de.tortanix.merchant.data.api.dto.StoreServiceGroupDto
import de.tortanix.merchant.domain.model.StoreServiceGroup

internal object StoreServiceDomainMapper {

    /**
     * The service groups as JSON of a [StoreServiceGroupDto] list, the form StoreServiceEntityMapper reads.
     */
    fun mapToEntity(serviceGroups: List<StoreServiceGroup>): String =
        Json.serialize(
            serviceGroups.map { group ->
                StoreServiceGroupDto(
                    name = group.name,
                    services = group.services.map {
                        StoreServiceGroupDto.ServiceDto(imageUrl = it.imageUrl, name = it.name, description = it.description, url = it.url)
                    },
                )
            }
        )
}
