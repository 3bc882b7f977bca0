/*
 * Fetches the organisation from OrganizationApi and turns the call's result into a domain Result
 * of Organization or Error. A call that reached the server is judged a second time by its response
 * code. For a failed call, each ApiError kind is translated into the app's Error, and
 * ResetRequired is treated like Unauthorized.
 */
package de.tortanix.merchant.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.merchant.data.api.OrganizationApi
import de.tortanix.merchant.data.mapper.OrganizationDtoMapper
import de.tortanix.merchant.domain.model.Organization
import javax.inject.Inject

class OrganizationRemoteDataSource @Inject constructor(private val api: OrganizationApi) : OrganizationDataSource {

    override suspend fun getOrganization(): Result<Organization, Error> =
        when (val result = api.getOrganization()) {
            is Result.Success -> {
                val response = result.value
                // Transport success is not enough: a body whose code is outside
                // CodeDto.successCodes becomes a failure through that code's mapped error.
                if (response.isSuccessful(CodeDto.successCodes)) {
                    Result.Success(OrganizationDtoMapper.mapToOrganization(response.organization))
                } else {
                    Result.Failure(response.code.mapToError())
                }
            }
            is Result.Failure -> Result.Failure(
                when (val error = result.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Code -> error.code.mapToError()
                }
            )
        }
}
