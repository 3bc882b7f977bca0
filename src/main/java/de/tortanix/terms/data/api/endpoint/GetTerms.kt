/*
 * Describes the terms-and-conditions request for the shared endpoint machinery. It is a GET to the
 * versioned path, authorized by API key, whose JSON body is parsed as
 * TermsAndConditionsResponseDto.
 */
package de.tortanix.terms.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.terms.data.api.dto.TermsAndConditionsResponseDto
import java.lang.reflect.Type

internal class GetTerms(apiClient: ApiClient) :
    AuthorizationEndpoint<TermsAndConditionsResponseDto>(apiClient) {

    override val authorization: AuthorizationType
        get() = AuthorizationType.API_KEY

    override val method: HttpMethod
        get() = HttpMethod.GET

    override val uriPath: String
        get() = "api/v2.0/terms-and-conditions"

    /**
     * Built once per instance from the reified type token, whereas the getters above return their
     * constant on each call.
     */
    override val responseType: Type =
        Json.getTypeToken<TermsAndConditionsResponseDto>().type
}
