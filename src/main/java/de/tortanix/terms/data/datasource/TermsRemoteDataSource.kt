/*
 * Loads the terms from TermsApi and returns them as a domain TermsAndConditions or a
 * de.tortanix.data.Error. A transport success must still carry a code in CodeDto.successCodes
 * before the body is cast and mapped, and any other code goes through mapToError. Transport
 * failures are translated one ApiError subtype at a time.
 */
package de.tortanix.terms.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Result
import de.tortanix.terms.data.api.TermsApi
import de.tortanix.terms.data.api.dto.TermsAndConditionsResponseDto
import de.tortanix.terms.data.mapper.TermsDtoMapper
import de.tortanix.whitelabel.domain.model.TermsAndConditions
import javax.inject.Inject

/**
 * Fetches the terms and turns both transport failures (ApiError) and non-success response codes
 * into de.tortanix.data.Error, so callers see a single error type.
 */
internal class TermsRemoteDataSource @Inject constructor(private val termsApi: TermsApi) {
    suspend fun getTermsAndConditions(): Result<TermsAndConditions, de.tortanix.data.Error> {
        when (val result = termsApi.getTerms()) {
            is Result.Success -> {
                val response = result.value
                // Reaching the server is not enough: a response whose code is outside successCodes
                // ends as a Failure built from that code.
                return if (response.isSuccessful(CodeDto.successCodes)) {
                    // The cast assumes every successful response is a
                    // TermsAndConditionsResponseDto, so another subtype would throw here instead
                    // of returning Failure.
                    val responseDto = response as TermsAndConditionsResponseDto
                    val terms = TermsDtoMapper.mapToTerms(responseDto)
                    Result.Success(terms)
                } else {
                    Result.Failure(response.code.mapToError())
                }
            }
            is Result.Failure -> {
                // ResetRequired is reported as Unauthorized, and ApiError.Code reuses the same
                // code mapping as the non-success branch above.
                val error = when (result.error) {
                    is ApiError.Exception -> de.tortanix.data.Error.Failure
                    is ApiError.ConnectionError -> de.tortanix.data.Error.Network.ConnectionFailed
                    is ApiError.Unauthorized -> de.tortanix.data.Error.Unauthorized
                    is ApiError.ResetRequired -> de.tortanix.data.Error.Unauthorized
                    is ApiError.BadRequest -> de.tortanix.data.Error.Data.BadRequest
                    is ApiError.BadResponse -> de.tortanix.data.Error.Network.ServerError
                    is ApiError.Code -> (result.error as ApiError.Code).code.mapToError()
                }
                return Result.Failure(error)
            }
        }
    }
}
