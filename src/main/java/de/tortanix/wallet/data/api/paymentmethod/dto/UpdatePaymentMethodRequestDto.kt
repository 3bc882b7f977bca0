/*
 * Rename request: name goes into the JSON body, while the transient id only selects
 * UpdatePaymentMethod's path.
 */
package de.tortanix.wallet.data.api.paymentmethod.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

class UpdatePaymentMethodRequestDto(
    @Transient val id: String,
    @SerializedName("name") val name: String,
) : ApiRequestDto()
