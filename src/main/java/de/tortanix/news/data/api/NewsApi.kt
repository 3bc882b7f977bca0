/*
 * Exposes the news fetch as a suspend call: getNews builds a fresh GetNews endpoint on the shared
 * ApiClient and returns its Result, either the list response or an ApiError.
 */
package de.tortanix.news.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.RouteImpl
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.data.Result
import de.tortanix.news.data.api.dto.NewsDto
import de.tortanix.news.data.api.endpoint.GetNews
import javax.inject.Inject

class NewsApi @Inject constructor(apiClient: ApiClient) : RouteImpl(apiClient) {

    suspend fun getNews(): Result<ListResponseDto<NewsDto>, ApiError> = GetNews(apiClient).execute()

}
