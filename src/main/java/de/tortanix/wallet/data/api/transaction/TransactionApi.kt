/*
 * Gives access to the transaction calls: each method builds its endpoint on the injected ApiClient
 * and returns its Result, and both endpoints share the companion timeout.
 */
package de.tortanix.wallet.data.api.transaction

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.dto.TransactionDto
import de.tortanix.wallet.data.api.transaction.dto.ReceiptResponseDto
import de.tortanix.wallet.data.api.transaction.endpoint.GetReceiptById
import de.tortanix.wallet.data.api.transaction.endpoint.GetTransactions
import java.time.Duration
import javax.inject.Inject

class TransactionApi @Inject constructor(
    private val apiClient: ApiClient
) {
    companion object {
        /**
         * Thirty seconds; GetReceiptById reads it as its timeout.
         */
        val timeout: Duration = Duration.ofSeconds(30)
    }

    /**
     * The reply is the generic ListResponseDto of TransactionDto, not a dedicated list DTO.
     */
    suspend fun getTransactions(): Result<ListResponseDto<TransactionDto>, ApiError> =
        GetTransactions(apiClient).execute()

    /**
     * The receipt id goes into the request path.
     */
    suspend fun getReceiptById(id: String): Result<ReceiptResponseDto, ApiError> =
        GetReceiptById(apiClient, id).execute()
}
