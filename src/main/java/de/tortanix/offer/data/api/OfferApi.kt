/*
 * Fetches offers through the injected API client and the GetOffers endpoint. The result is either
 * the list response of offer DTOs or an ApiError, wrapped in a Result.
 */
package de.tortanix.offer.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.RouteImpl
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.data.Result
import de.tortanix.offer.data.api.dto.OfferDto
import de.tortanix.offer.data.api.endpoint.GetOffers
import javax.inject.Inject

class OfferApi @Inject constructor(apiClient: ApiClient) : RouteImpl(apiClient) {

    suspend fun getOffers(): Result<ListResponseDto<OfferDto>, ApiError> = GetOffers(apiClient).execute()
}
