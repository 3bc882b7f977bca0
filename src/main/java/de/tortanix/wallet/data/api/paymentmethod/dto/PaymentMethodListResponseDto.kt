/*
 * Answer listing the customer's payment methods; the list is null when the server omits it, so
 * callers must handle null as well as empty.
 */
package de.tortanix.wallet.data.api.paymentmethod.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Optional

class PaymentMethodListResponseDto(
    @Optional @SerializedName("payment_methods") val paymentMethods: List<PaymentMethodDto>? = null,
) : ApiResponseDto()
