/*
 * Network entry for sliders: getSliders builds the GetSliders endpoint on the client held by the
 * RouteImpl base and runs it, returning either the slider list response or an ApiError as a
 * Result.
 */
package de.tortanix.slider.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.RouteImpl
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.data.Result
import de.tortanix.slider.data.api.dto.SliderDto
import de.tortanix.slider.data.api.endpoint.GetSliders
import javax.inject.Inject

class SliderApi @Inject constructor(apiClient: ApiClient) : RouteImpl(apiClient) {

    suspend fun getSliders(): Result<ListResponseDto<SliderDto>, ApiError> = GetSliders(apiClient).execute()
}
