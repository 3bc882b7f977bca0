/*
 * Carries the id of the accepted terms, sent as terms_id.
 */
package de.tortanix.user.data.api.terms.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

data class AcceptTermsRequestDto(
    @SerializedName("terms_id") val termsId: String,
) : ApiRequestDto()
