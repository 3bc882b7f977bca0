/*
 * Rebuilds domain security questions from a JSON string holding a DTO list, the reverse of
 * SecurityQuestionDomainMapper.mapToEntity.
 */
package de.tortanix.user.data.mapper.account

import com.google.gson.reflect.TypeToken
import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import de.tortanix.user.data.api.user.dto.SecurityQuestionDto
import de.tortanix.user.domain.model.SecurityQuestion

object SecurityQuestionEntityMapper {

    fun String.mapToSecurityQuestionList(): List<SecurityQuestion> {
        // The TypeToken keeps the List element type that erasure would drop.
        val type = object : TypeToken<List<SecurityQuestionDto>>() {}.type
        return with(Json.onDeserialized(Gson.deserialize<List<SecurityQuestionDto>>(this, type))) {
            // If deserialization yields null, orEmpty returns an empty list.
            this?.map { with(SecurityQuestionDtoMapper) { it.mapToSecurityQuestion() } }
        }.orEmpty()
    }
}
