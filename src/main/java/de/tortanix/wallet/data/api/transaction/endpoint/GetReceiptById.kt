/*
 * Endpoint that reads one receipt with an access-token GET on the receipt's path. It sends no body
 * and decodes the reply as ReceiptResponseDto.
 */
package de.tortanix.wallet.data.api.transaction.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.wallet.data.api.transaction.TransactionApi
import de.tortanix.wallet.data.api.transaction.dto.ReceiptResponseDto
import java.lang.reflect.Type

internal class GetReceiptById(
    apiClient: ApiClient,
    private val id: String
) : AuthorizationEndpoint<ReceiptResponseDto>(
    apiClient = apiClient, request = null
) {
    /**
     * Needs the access token.
     */
    override val authorization = AuthorizationType.ACCESS_TOKEN
    override val method = HttpMethod.GET
    /**
     * Built once from id, e.g. id 5 gives api/v2.0/customers/receipts/5, so each id needs its own
     * object.
     */
    override val uriPath: String = "api/v2.0/customers/receipts/$id"
    /**
     * Uses TransactionApi's timeout.
     */
    override val timeout = TransactionApi.timeout
    /**
     * The getter builds a new type token on each read.
     */
    override val responseType: Type get() =
        Json.getTypeToken<ReceiptResponseDto>().type
}
