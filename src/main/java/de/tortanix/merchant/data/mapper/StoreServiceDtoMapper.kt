/*
 * Converts API service groups into the domain model in their original order, copying each service
 * field for field. A group whose services list is missing gets an empty one.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.merchant.data.api.dto.StoreServiceGroupDto
import de.tortanix.merchant.domain.model.StoreServiceGroup

object StoreServiceDtoMapper {

    fun List<StoreServiceGroupDto>.mapToServiceGroupList(): List<StoreServiceGroup> = map { it.mapToServiceGroup() }

    fun StoreServiceGroupDto.mapToServiceGroup(): StoreServiceGroup =
        StoreServiceGroup(
            name = name,
            services = services.orEmpty().map {
                StoreServiceGroup.Service(imageUrl = it.imageUrl, name = it.name, description = it.description, url = it.url)
            },
        )
}
