package de.tortanix.wallet.data.api.paymentmethod.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Optional

/**
 * Answer to reading, adding and activating one payment method.
 */
class PaymentMethodResponseDto(
    @Optional @SerializedName("payment_method") val paymentMethod: PaymentMethodDto? = null,
) : ApiResponseDto()
