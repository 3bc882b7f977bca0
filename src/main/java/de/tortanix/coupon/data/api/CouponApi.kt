package de.tortanix.coupon.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.RouteImpl
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.coupon.data.api.dto.CouponV2Dto
import de.tortanix.coupon.data.api.endpoint.GetCoupons
import de.tortanix.data.Result
import javax.inject.Inject

class CouponApi @Inject constructor(apiClient: ApiClient) : RouteImpl(apiClient) {

    /**
     * Signed in, the server adds the customer's personalized coupons to the general ones.
     */
    suspend fun getCoupons(): Result<ListResponseDto<CouponV2Dto>, ApiError> = GetCoupons(apiClient).execute()
}
