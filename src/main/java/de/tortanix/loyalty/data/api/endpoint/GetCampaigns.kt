/*
 * Defines the GET request that fetches loyalty campaigns from the base URL held in a string
 * resource. Headers carry the authorization plus the entries in apiHeaders. The response body is
 * converted to a campaign list and then wrapped as a list response.
 */
package de.tortanix.loyalty.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.dto.response.asListResponse
import de.tortanix.api.internal.endpoint.Endpoint
import de.tortanix.api.internal.header.AuthorizationHeader
import de.tortanix.api.internal.header.HeadersBuilder
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.loyalty.data.api.dto.CampaignDto

import java.lang.reflect.Type

import okhttp3.Headers
import okhttp3.MediaType

internal class GetCampaigns(apiClient: ApiClient) : Endpoint<ListResponseDto<CampaignDto>>(apiClient) {

    override val method = HttpMethod.GET

    override val baseUrl = apiClient.context.getString(de.tortanix.bela.R.string.loyalty_api_url)

    override val uriPath = "api-ext/v1.0/loyalty-campaigns"

    override val responseType: Type = Json.getListTypeToken<CampaignDto>()

    override suspend fun getHeaders(authHeader: AuthorizationHeader): Headers = HeadersBuilder().apply {
        addAuthorization(authHeader)
        // apiHeaders is declared last, but it is set up when the object is created, before any
        // getHeaders call.
        addAdditionalHeaders(apiHeaders)
    }.build()

    override fun parseResponse(body: ByteArray, contentType: MediaType): ListResponseDto<CampaignDto>? {
        log.debug { "Parse JSON:\n${body.toString(Charsets.UTF_8)}" }
        // A null conversion result yields null rather than an empty list response.
        return (converter.getResponseBody(body, responseType) as List<CampaignDto>?)?.let {
            asListResponse(it)
        }
    }

    companion object {
        private const val API_KEY_SCHEME = "Api-Key"
    }

    private val apiHeaders = HashMap<String, String>()
}
