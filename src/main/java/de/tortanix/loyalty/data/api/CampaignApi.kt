/*
 * Typed entry point for the campaign list call: each call builds a GetCampaigns endpoint on the
 * shared ApiClient and returns either the list response or an ApiError.
 */
package de.tortanix.loyalty.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.RouteImpl
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.data.Result
import de.tortanix.loyalty.data.api.dto.CampaignDto
import de.tortanix.loyalty.data.api.endpoint.GetCampaigns
import javax.inject.Inject

class CampaignApi @Inject constructor(apiClient: ApiClient) : RouteImpl(apiClient) {

    internal suspend fun getCampaigns(): Result<ListResponseDto<CampaignDto>, ApiError> = GetCampaigns(apiClient).execute()
}
