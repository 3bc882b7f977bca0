/*
 * Exposes the customer payment-method calls of the wallet backend as suspend functions. Each
 * method builds a new endpoint object from the injected ApiClient and its argument, then returns
 * what that endpoint's execute yields: a Result holding either the decoded response DTO or an
 * ApiError. No state is kept between calls. The only shared value is the companion timeout, which
 * ActivateSepa, AddPaymentMethod, DeletePaymentMethod, GetPaymentMethodById and
 * UpdatePaymentMethod all use as their request timeout.
 */
package de.tortanix.wallet.data.api.paymentmethod

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.paymentmethod.dto.ActivateSepaRequestDto
import de.tortanix.wallet.data.api.paymentmethod.dto.AddPaymentMethodRequestDto
import de.tortanix.wallet.data.api.paymentmethod.dto.DeletePaymentMethodResponseDto
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodListResponseDto
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodResponseDto
import de.tortanix.wallet.data.api.paymentmethod.dto.UpdatePaymentMethodRequestDto
import de.tortanix.wallet.data.api.paymentmethod.dto.UpdatePaymentMethodResponseDto
import de.tortanix.wallet.data.api.paymentmethod.endpoint.ActivateSepa
import de.tortanix.wallet.data.api.paymentmethod.endpoint.AddPaymentMethod
import de.tortanix.wallet.data.api.paymentmethod.endpoint.DeletePaymentMethod
import de.tortanix.wallet.data.api.paymentmethod.endpoint.GetPaymentMethodById
import de.tortanix.wallet.data.api.paymentmethod.endpoint.GetPaymentMethods
import de.tortanix.wallet.data.api.paymentmethod.endpoint.UpdatePaymentMethod
import java.time.Duration
import javax.inject.Inject

class PaymentMethodApi @Inject constructor(
    private val apiClient: ApiClient
) {
    companion object {
        /**
         * Thirty seconds; changing it changes the timeout of every payment-method endpoint that
         * reads it.
         */
        val timeout: Duration = Duration.ofSeconds(30)
    }

    suspend fun getPaymentMethods(): Result<PaymentMethodListResponseDto, ApiError> =
        GetPaymentMethods(apiClient).execute()

    /**
     * The id becomes the last segment of the request path; no body is sent.
     */
    suspend fun getPaymentMethodById(id: String): Result<PaymentMethodResponseDto, ApiError> =
        GetPaymentMethodById(apiClient, id).execute()

    suspend fun addPaymentMethod(dto: AddPaymentMethodRequestDto): Result<PaymentMethodResponseDto, ApiError> =
        AddPaymentMethod(apiClient, dto).execute()

    suspend fun activateSepa(dto: ActivateSepaRequestDto): Result<PaymentMethodResponseDto, ApiError> =
        ActivateSepa(apiClient, dto).execute()

    /**
     * Sends a PUT; dto.id picks the payment method and only name goes into the body.
     */
    suspend fun update(dto: UpdatePaymentMethodRequestDto): Result<UpdatePaymentMethodResponseDto, ApiError> =
        UpdatePaymentMethod(apiClient, dto).execute()

    /**
     * Sends a DELETE with no body; the reply type adds no fields to ApiResponseDto.
     */
    suspend fun delete(paymentMethodId: String): Result<DeletePaymentMethodResponseDto, ApiError> =
        DeletePaymentMethod(apiClient, paymentMethodId).execute()
}
