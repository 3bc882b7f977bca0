package de.tortanix.offer.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.offer.data.api.OfferApi
import de.tortanix.offer.data.api.dto.OfferDto
import de.tortanix.offer.data.mapper.OfferDtoMapper
import de.tortanix.offer.domain.model.Offer
import javax.inject.Inject

/**
 * A data source to retrieve offers remotely.
 *
 * @constructor Creates an [OfferRemoteDataSource]
 * @property api The [OfferApi] supplying the offers.
 */
internal class OfferRemoteDataSource @Inject constructor(private val api: OfferApi) :
    OfferDataSource {

    /**
     * Retrieves a [List] of available [Offer]s.
     *
     * @return [Result.Success] including a [List] of available [Offer]s or [Result.Failure]
     * including an [Error] otherwise.
     */
    override suspend fun getList(): Result<List<Offer>, Error> {
        val result = api.getOffers()
        val successCodes = CodeDto.successCodes
        // Two failure levels are handled. Transport failures come from ApiError, and a delivered
        // response can still carry a non-success code. ResetRequired is reported as Unauthorized.
        return when (result) {
            is Result.Success -> {
                val response = result.value
                if (response.isSuccessful(successCodes)) {
                    // The cast cannot check the element type at runtime. A mismatch would only
                    // fail later, inside the mapper.
                    @Suppress("UNCHECKED_CAST")
                    Result.Success(OfferDtoMapper.mapToOfferList(response as ListResponseDto<OfferDto>))
                } else {
                    // Response codes use the same mapToError as ApiError.Code, so a code maps to
                    // the same Error on either path.
                    Result.Failure(mapToError(response.code))
                }
            }
            is Result.Failure -> Result.Failure(
                // Translates the API error into a data layer error.
                when (val error = result.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Code -> mapToError(error.code)
                }
            )
        }
    }
}
