/*
 * Answer to reading one receipt; receipt is non-null and marked @Required.
 */
package de.tortanix.wallet.data.api.transaction.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required
import de.tortanix.wallet.data.api.dto.ReceiptDto

class ReceiptResponseDto(
    @Required @SerializedName("receipt") val receipt: ReceiptDto,
) : ApiResponseDto()
