/*
 * Lets an endpoint declare one authorization kind and turns it into the matching prerequisites
 * object, which receives a reference to the endpoint itself.
 */
package de.tortanix.api.internal.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.prerequisites.AccessTokenPrerequisites
import de.tortanix.api.internal.endpoint.prerequisites.AnonymousPrerequisites
import de.tortanix.api.internal.endpoint.prerequisites.ApiKeyPrerequisites
import de.tortanix.api.internal.endpoint.prerequisites.FlexiblePrerequisites

abstract class AuthorizationEndpoint<T : ApiResponseDto>(
	apiClient: ApiClient,
	request: Any? = null,
	queryParameters: QueryParameters = QueryParameters()) : Endpoint<T>(apiClient, request, queryParameters) {
	
	protected abstract val authorization : AuthorizationType
	
	/**
	 * lazy delays reading the abstract authorization until first access, after subclass
	 * construction has set it. The when has no else, so every AuthorizationType value needs a
	 * branch here, and each branch must be an ApiKeyPrerequisites subtype to fit the declared
	 * type.
	 */
	override val prerequisites: ApiKeyPrerequisites by lazy {
		when(authorization) {
			AuthorizationType.API_KEY -> ApiKeyPrerequisites(this)
			AuthorizationType.ANONYMOUS -> AnonymousPrerequisites(this)
			AuthorizationType.ACCESS_TOKEN -> AccessTokenPrerequisites(this)
			AuthorizationType.FLEXIBLE -> FlexiblePrerequisites(this)
		}
	}
}
