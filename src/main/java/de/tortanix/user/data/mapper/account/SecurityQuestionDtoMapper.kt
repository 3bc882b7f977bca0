/*
 * Copies a security question DTO's id and text into the domain model unchanged.
 */
package de.tortanix.user.data.mapper.account

import de.tortanix.user.data.api.user.dto.SecurityQuestionDto
import de.tortanix.user.domain.model.SecurityQuestion

object SecurityQuestionDtoMapper {

    fun SecurityQuestionDto.mapToSecurityQuestion(): SecurityQuestion =
        SecurityQuestion(id, text)
}
