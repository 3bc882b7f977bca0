/*
 * Route for leaflets. It fetches the leaflets of one store through the GetLeaflets endpoint and
 * returns the DTO list or an ApiError, unmapped.
 */
package de.tortanix.leaflet.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.RouteImpl
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.data.Result
import de.tortanix.leaflet.data.api.dto.LeafletDto
import de.tortanix.leaflet.data.api.endpoint.GetLeaflets
import javax.inject.Inject

class LeafletApi @Inject constructor(apiClient: ApiClient) : RouteImpl(apiClient) {

    suspend fun getLeafletsByStoreId(storeId: String): Result<ListResponseDto<LeafletDto>, ApiError> =
        GetLeaflets(apiClient, storeId).execute()
}
