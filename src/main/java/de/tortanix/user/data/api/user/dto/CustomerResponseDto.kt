package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required

/**
 * The answer to reading or updating the customer.
 */
data class CustomerResponseDto(
    @SerializedName("customer") @Required val customer: CustomerDto,
) : ApiResponseDto()
