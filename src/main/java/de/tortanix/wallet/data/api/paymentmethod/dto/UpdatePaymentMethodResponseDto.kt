/*
 * Answer to an update; unlike PaymentMethodResponseDto, its payment method is non-null in Kotlin
 * and marked @Required.
 */
package de.tortanix.wallet.data.api.paymentmethod.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required

class UpdatePaymentMethodResponseDto(
    @Required @SerializedName("payment_method") val paymentMethod: PaymentMethodDto,
) : ApiResponseDto()
