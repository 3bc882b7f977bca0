/*
 * Converts Title between its domain model, its transport DTO and a JSON string used as the stored
 * form. TitleDto is the intermediate in both directions: domain values become DTOs before
 * serialization, and strings are deserialized into DTOs before becoming domain objects.
 */
package de.tortanix.user.data.mapper.user

import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import de.tortanix.user.data.api.user.dto.TitleDto
import de.tortanix.user.domain.model.Title

internal object TitleMapper {

    object DomainMapper {

        fun List<Title>.mapToDtoList(): List<TitleDto> {
            return map { it.mapToDto() }
        }

        fun Title.mapToDto(): TitleDto {
            return TitleDto(
                id = id,
                text = text,
            )
        }

        fun List<Title>.mapToEntityList(): String {
            return Json.serialize(mapToDtoList())
        }

        fun Title.mapToEntity(): String {
            return Json.serialize(mapToDto())
        }
    }

    object DtoMapper {

        fun List<TitleDto>.mapToTitleList(): List<Title> {
            return map { it.mapToTitle() }
        }

        fun TitleDto.mapToTitle(): Title {
            return Title(
                id = id,
                text = text,
            )
        }
    }

    object EntityMapper {

        fun String.mapToTitle(): Title? {
            // If the deserialization result passed through Json.onDeserialized is null, this
            // returns null rather than a Title.
            val titleDto: TitleDto? = Json.onDeserialized(Gson.deserialize(this, TitleDto::class.java))
            return titleDto?.let { with(DtoMapper) { it.mapToTitle() } }
        }

        fun String.mapToTitleList(): List<Title> {
            val titleList: List<TitleDto>? = Json.deserializeList<TitleDto>(this)
            // A null list from deserialization becomes an empty list, so callers always get a list
            // and never null.
            return titleList?.let { with(DtoMapper) { it.mapToTitleList() } }.orEmpty()
        }
    }
}
