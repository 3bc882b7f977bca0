/*
 * Request body for issuing a card, sent as JSON key card_program_id.
 */
package de.tortanix.wallet.data.api.card.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

class IssueCardRequestDto(
    @SerializedName("card_program_id") val cardProgramId: String,
) : ApiRequestDto()
