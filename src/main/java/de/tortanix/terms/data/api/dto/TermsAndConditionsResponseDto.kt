package de.tortanix.terms.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.TermsAndConditionsDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required

/**
 * The current terms and conditions.
 */
data class TermsAndConditionsResponseDto(
    @SerializedName("terms_and_conditions") @Required val termsAndConditions: TermsAndConditionsDto,
) : ApiResponseDto()
