/*
 * Describes the PUT that records that the customer accepted the terms. It sends the terms id and
 * reads back an answer with no fields.
 */
package de.tortanix.user.data.api.terms.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.terms.dto.AcceptTermsRequestDto
import de.tortanix.user.data.api.terms.dto.AcceptTermsResponseDto
import java.lang.reflect.Type

internal class AcceptTerms(apiClient: ApiClient, request: AcceptTermsRequestDto) :
    AuthorizationEndpoint<AcceptTermsResponseDto>(apiClient, request) {

    /**
     * Sent with the customer's access token, whereas SignUp goes out anonymously.
     */
    override val authorization: AuthorizationType
        get() = AuthorizationType.ACCESS_TOKEN

    override val method: HttpMethod
        get() = HttpMethod.PUT

    override val uriPath: String
        get() = "api/v2.0/customers/terms"

    /**
     * Parsed into the field-less AcceptTermsResponseDto, so a success carries no data.
     */
    override val responseType: Type =
        Json.getTypeToken<AcceptTermsResponseDto>().type
}
