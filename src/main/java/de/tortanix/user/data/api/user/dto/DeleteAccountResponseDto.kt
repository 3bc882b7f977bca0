package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName

import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Optional

/**
 * The response to a request to delete an account.
 *
 * @param securityQuestion The security question the user has to answer to delete the account.
 */
data class DeleteAccountResponseDto(
  @SerializedName("security_question")
  @Optional
  val securityQuestion: String?,
) : ApiResponseDto()
