/*
 * Describes a GET request to the v2 coupons path that needs FLEXIBLE authorization and parses a
 * list response of CouponV2Dto. Its default query parameters call page(1, Int.MAX_VALUE).
 */
package de.tortanix.coupon.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.coupon.data.api.dto.CouponV2Dto
import java.lang.reflect.Type

class GetCoupons(
    apiClient: ApiClient,
    queryParameters: QueryParameters = QueryParameters().page(1, Int.MAX_VALUE),
) : AuthorizationEndpoint<ListResponseDto<CouponV2Dto>>(
        apiClient = apiClient,
        queryParameters = queryParameters,
    ) {
    override val authorization = AuthorizationType.FLEXIBLE

    override val method = HttpMethod.GET

    override val uriPath = "api/v2.0/coupons"

    /**
     * The type is built as a type token because a plain class reference loses the generic element
     * type to erasure, which the parser needs to build CouponV2Dto items.
     */
    override val responseType: Type
        get() = ListResponseDto.getTypeToken<CouponV2Dto>()
}
