/*
 * Fetches sliders from the API and converts the answer into a Result holding either domain sliders
 * or a domain Error. A reply can fail in two ways. It can arrive but carry a code outside
 * CodeDto.successCodes, and that code is then mapped. Or the call itself can fail with an
 * ApiError, which is then translated by its kind.
 */
package de.tortanix.slider.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.slider.data.api.SliderApi
import de.tortanix.slider.data.api.dto.SliderDto
import de.tortanix.slider.data.mapper.SliderDtoMapper
import de.tortanix.slider.domain.model.Slider

import javax.inject.Inject

/**
 * Remote data source for slider.
 *
 */
class SliderRemoteDataSource @Inject constructor(private val api: SliderApi) :
    SliderDataSource {

    override suspend fun getList(): Result<List<Slider>, Error> {
        // In the failure branch, ResetRequired and Unauthorized both become Error.Unauthorized,
        // and ApiError.Code uses the same mapToError as a reply with a non-success code.
        return when (val result = api.getSliders()) {
            is Result.Success ->
                if (result.value.isSuccessful(CodeDto.successCodes)) {
                    Result.Success(
                        SliderDtoMapper.mapToSliderList(
                            (result.value as ListResponseDto<SliderDto>)
                        )
                    )
                } else {
                    // A reply that arrives with a code outside successCodes still becomes a
                    // failure, even though the request itself succeeded.
                    Result.Failure(result.value.code.mapToError())
                }

            is Result.Failure ->
                Result.Failure(
                    when (val error = result.error) {
                        is ApiError.BadRequest -> Error.Data.BadRequest
                        is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                        is ApiError.Exception -> Error.Failure
                        is ApiError.ResetRequired -> Error.Unauthorized
                        is ApiError.BadResponse -> Error.Network.ServerError
                        is ApiError.Code -> error.code.mapToError()
                        is ApiError.Unauthorized -> Error.Unauthorized
                    }
                )
        }
    }
}
