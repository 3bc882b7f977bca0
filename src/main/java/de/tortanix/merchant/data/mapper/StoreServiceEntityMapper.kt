/*
 * Turns a JSON string holding a list of store service groups into domain groups by deserializing
 * it with Gson into DTOs and mapping each one through StoreServiceDtoMapper.
 */
package de.tortanix.merchant.data.mapper

import com.google.gson.reflect.TypeToken
import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import de.tortanix.merchant.data.api.dto.StoreServiceGroupDto
import de.tortanix.merchant.data.mapper.StoreServiceDtoMapper.mapToServiceGroup
import de.tortanix.merchant.domain.model.StoreServiceGroup

object StoreServiceEntityMapper {

    /**
     * Maps a serialized store-service-group list.
     *
     * @receiver Serialized store service group-list.
     * @return Mapped store service group-list.
     */
    fun String.mapToServiceGroupList(): List<StoreServiceGroup> {
        // The anonymous TypeToken subclass keeps the generic element type that erasure drops, so
        // Gson builds StoreServiceGroupDto items.
        val type = object : TypeToken<List<StoreServiceGroupDto>>() {}.type
        val data = Json.onDeserialized(Gson.deserialize<List<StoreServiceGroupDto>>(this, type))
        // A null result gives an empty list.
        return data?.map { group -> group.mapToServiceGroup() } ?: emptyList()
    }
}
