/*
 * Lets the customer accept a given version of the terms by running AcceptTerms with the shared
 * ApiClient.
 */
package de.tortanix.user.data.api.terms

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.data.Result
import de.tortanix.user.data.api.terms.dto.AcceptTermsRequestDto
import de.tortanix.user.data.api.terms.dto.AcceptTermsResponseDto
import de.tortanix.user.data.api.terms.endpoint.AcceptTerms
import javax.inject.Inject

class TermsApi @Inject constructor(private val apiClient: ApiClient) {

    /**
     * Returns either the empty answer or the ApiError as a Result.
     */
    suspend fun accept(request: AcceptTermsRequestDto): Result<AcceptTermsResponseDto, ApiError> =
        AcceptTerms(apiClient, request).execute()
}
