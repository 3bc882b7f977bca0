/*
 * Fetches a store's leaflets through LeafletApi and turns the outcome into a Result holding either
 * domain leaflets or a domain Error. Transport failures and error codes carried in the response
 * body are both folded into the shared Error type, so callers deal with one kind of failure.
 */
package de.tortanix.leaflet.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.leaflet.data.api.LeafletApi
import de.tortanix.leaflet.data.api.dto.LeafletDto
import de.tortanix.leaflet.data.mapper.LeafletDtoMapper
import de.tortanix.leaflet.domain.model.Leaflet
import javax.inject.Inject

internal class LeafletRemoteDataSource @Inject constructor(private val api: LeafletApi) : LeafletDataSource {
    suspend fun getListByStore(storeId: String): Result<List<Leaflet>, Error> =
        when (val result = api.getLeafletsByStoreId(storeId)) {
            is Result.Success -> {
                val response = result.value
                // A successful call can still carry an error code in the body. Only codes from
                // successCodes yield leaflets.
                if (response.isSuccessful(CodeDto.successCodes)) {
                    Result.success(
                        LeafletDtoMapper.mapToLeafletList(
                            response as ListResponseDto<LeafletDto>
                        )
                    )
                } else {
                    // A body error code passes through the same mapToError that handles
                    // ApiError.Code further down.
                    Result.failure(response.code.mapToError())
                }
            }
            is Result.Failure -> Result.failure(
                when (val apiError = result.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Code -> apiError.code.mapToError()
                }
            )
        }

}
