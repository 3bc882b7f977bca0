/*
 * Fetches the terms and conditions by running the GetTerms endpoint on the injected client,
 * returning its response or an ApiError.
 */
package de.tortanix.terms.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.Result
import de.tortanix.terms.data.api.endpoint.GetTerms
import javax.inject.Inject

class TermsApi @Inject constructor(private val apiClient: ApiClient) {

    suspend fun getTerms(): Result<ApiResponseDto, ApiError> =
        GetTerms(apiClient).execute()
}
