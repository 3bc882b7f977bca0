/*
 * Converts domain security questions into DTOs carrying the same id and text, and can serialize
 * the whole list to a single JSON string.
 */
package de.tortanix.user.data.mapper.account

import de.tortanix.data.serialization.Json
import de.tortanix.user.data.api.user.dto.SecurityQuestionDto
import de.tortanix.user.domain.model.SecurityQuestion

object SecurityQuestionDomainMapper {

    /**
     * The JSON is built from the DTO list, not the domain objects.
     */
    fun List<SecurityQuestion>.mapToEntity(): String =
        Json.serialize(mapToDtoList())

    fun List<SecurityQuestion>.mapToDtoList(): List<SecurityQuestionDto> =
        map { it.mapToDto() }

    fun SecurityQuestion.mapToDto(): SecurityQuestionDto =
        SecurityQuestionDto(id, text)
}
