/*
 * Response holding one required "value" string; when built in code, its code is always SUCCESS.
 */
package de.tortanix.api.dto.response

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.CodeDto
import de.tortanix.data.serialization.Required

class StringResponseDto(
    @SerializedName("value") @Required val value: String,
) : ApiResponseDto(CodeDto.SUCCESS)
