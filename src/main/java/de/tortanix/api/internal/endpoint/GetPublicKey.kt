/*
 * Fetches the server's public key with a GET request whose path ends in the chosen format's uri
 * segment.
 */
package de.tortanix.api.internal.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.dto.response.StringResponseDto
import de.tortanix.api.internal.io.isXml
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.api.internal.security.PublicKeyFormat
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import java.lang.reflect.Type
import okhttp3.MediaType

internal class GetPublicKey(apiClient: ApiClient, format: PublicKeyFormat)
	                    : Endpoint<StringResponseDto>(apiClient) {
	
	override val method: HttpMethod = HttpMethod.GET
	
	override val uriPath: String = "api/v2.0/public-key/" + format.uri
	
	/**
	 * The type token is rebuilt on each read of this property.
	 */
	override val responseType: Type
		get() = Json.getTypeToken<StringResponseDto>().type
	
	/**
	 * An XML content type skips JSON handling and wraps the body, decoded as UTF-8, directly in a
	 * StringResponseDto. Any other content type goes through the base Endpoint parsing.
	 */
	override fun parseResponse(body: ByteArray, contentType: MediaType): StringResponseDto? =
		if (isXml(contentType)) StringResponseDto(String(body))
		else super.parseResponse(body, contentType)
}
