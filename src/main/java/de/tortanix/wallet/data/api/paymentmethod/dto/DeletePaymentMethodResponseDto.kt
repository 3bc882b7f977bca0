/*
 * Answer to a delete; it declares no fields beyond those of ApiResponseDto.
 */
package de.tortanix.wallet.data.api.paymentmethod.dto

import de.tortanix.api.dto.response.ApiResponseDto

class DeletePaymentMethodResponseDto : ApiResponseDto()
