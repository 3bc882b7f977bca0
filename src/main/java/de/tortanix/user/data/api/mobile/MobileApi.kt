/*
 * Changes and confirms the account's mobile number through two endpoints on one path,
 * api/v2.0/customers/mobile-number: update POSTs the number and confirm PUTs the code. Each
 * returns the endpoint's execute() Result.
 */
package de.tortanix.user.data.api.mobile

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.data.Result
import de.tortanix.user.data.api.mobile.dto.ConfirmMobileRequestDto
import de.tortanix.user.data.api.mobile.dto.ConfirmMobileResponseDto
import de.tortanix.user.data.api.mobile.dto.UpdateMobileRequestDto
import de.tortanix.user.data.api.mobile.dto.UpdateMobileResponseDto
import de.tortanix.user.data.api.mobile.endpoint.ConfirmMobile
import de.tortanix.user.data.api.mobile.endpoint.UpdateMobile
import javax.inject.Inject

class MobileApi @Inject constructor(private val apiClient: ApiClient) {

    /**
     * The new number goes in as mobile_number via UpdateMobile.
     */
    suspend fun update(request: UpdateMobileRequestDto): Result<UpdateMobileResponseDto, ApiError> =
        UpdateMobile(apiClient, request).execute()

    /**
     * The code goes in via ConfirmMobile.
     */
    suspend fun confirm(request: ConfirmMobileRequestDto): Result<ConfirmMobileResponseDto, ApiError> =
        ConfirmMobile(apiClient, request).execute()
}
