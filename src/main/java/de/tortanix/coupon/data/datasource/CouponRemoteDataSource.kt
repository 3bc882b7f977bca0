/*
 * Fetches the coupon list from CouponApi and turns the outcome into a Result of domain coupons or
 * an Error. Failures come from two layers: a transport failure that carries an ApiError, and a
 * body that arrives but has a code outside CodeDto.successCodes. On success the DTO items are
 * mapped and sorted with personalized coupons last, in the same order the local source uses.
 */
package de.tortanix.coupon.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.coupon.data.api.CouponApi
import de.tortanix.coupon.data.mapper.CouponDomainMapper
import de.tortanix.coupon.data.mapper.CouponDtoMapper
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.data.Error
import de.tortanix.data.Result
import javax.inject.Inject

class CouponRemoteDataSource
    @Inject
    constructor(
        private val api: CouponApi,
    ) : CouponDataSource {
        override suspend fun getList(): Result<List<Coupon>, Error> {
            val result = api.getCoupons()
            val successCodes = CodeDto.successCodes
            return when (result) {
                is Result.Success -> {
                    val body = result.value
                    // A response can reach this branch and still carry an error code. In that case
                    // mapToError(body.code) decides the Error.
                    if (body.isSuccessful(successCodes)) {
                        Result.Success(
                            CouponDomainMapper.sortedByPersonalizedLast(
                                CouponDtoMapper.mapToCouponList(body.items),
                            ),
                        )
                    } else {
                        Result.Failure(mapToError(body.code))
                    }
                }
                is Result.Failure -> {
                    val error =
                        when (val apiError = result.error) {
                            is ApiError.Exception -> Error.Failure
                            is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                            is ApiError.Unauthorized -> Error.Unauthorized
                            is ApiError.ResetRequired -> Error.Unauthorized
                            is ApiError.BadRequest -> Error.Data.BadRequest
                            is ApiError.BadResponse -> Error.Network.ServerError
                            is ApiError.Code -> mapToError(apiError.code)
                        }
                    Result.Failure(error)
                }
            }
        }
    }
