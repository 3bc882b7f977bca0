package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName

import de.tortanix.api.dto.request.ApiRequestDto

/**
 * The payload for a user to delete their account.
 *
 * @param securityAnswer The security answer the user provided.
 */
data class DeleteAccountRequestDto(
  @SerializedName("security_answer")
  val securityAnswer: String?,
) : ApiRequestDto()
