/*
 * Sends the customer's favourite-store changes to the server. Each method wraps the shared
 * ApiClient and the same StoresRequestDto in a new endpoint object and runs it at once with
 * execute. The three endpoints use one path and differ only in HTTP method: POST, DELETE or PUT.
 */
package de.tortanix.user.data.api.store

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.data.Result
import de.tortanix.user.data.api.store.dto.StoresRequestDto
import de.tortanix.user.data.api.store.endpoint.AddStores
import de.tortanix.user.data.api.store.endpoint.DeleteStores
import de.tortanix.user.data.api.store.endpoint.UpdateStores
import de.tortanix.user.data.api.user.dto.CustomerResponseDto
import javax.inject.Inject

/**
 * The customer's favourite stores; each call answers with the customer.
 */
class StoreApi @Inject constructor(private val apiClient: ApiClient) {

    suspend fun addStores(request: StoresRequestDto): Result<CustomerResponseDto, ApiError> =
        AddStores(apiClient, request).execute()

    suspend fun deleteStores(request: StoresRequestDto): Result<CustomerResponseDto, ApiError> =
        DeleteStores(apiClient, request).execute()

    suspend fun updateStores(request: StoresRequestDto): Result<CustomerResponseDto, ApiError> =
        UpdateStores(apiClient, request).execute()
}
