/*
 * Fetches one receipt from the network API and turns the outcome into the app's Result type. A
 * successful transport call is still checked against the success codes in the response body, and
 * only then is the body cast to ReceiptResponseDto and mapped to a domain Receipt. Transport-level
 * ApiError values become data-layer Error values, with Unauthorized and ResetRequired both
 * becoming Error.Unauthorized.
 */
package de.tortanix.wallet.data.datasource.receipt

import de.tortanix.api.ApiError
import de.tortanix.api.mapToError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.transaction.TransactionApi
import de.tortanix.wallet.data.api.transaction.dto.ReceiptResponseDto
import de.tortanix.wallet.data.mapper.ReceiptDtoMapper
import de.tortanix.wallet.domain.model.Receipt
import javax.inject.Inject

/**
 * Remote DataSource for [Receipt]s from the API.
 *
 * Uses [TransactionApi] to request data from network layer.
 *
 * @param api specify the api endpoints
 */
class ReceiptRemoteDataSource @Inject constructor(
    private val api: TransactionApi,
) : ReceiptDataSource {

    override suspend fun getReceipt(id: String): Result<Receipt, Error> {
        return when (val result = api.getReceiptById(id = id)) {
            is Result.Success -> {
                // The response body shadows the outer result, so from here on result means the
                // body, not the wrapper.
                val result = result.value
                if (result.isSuccessful(codes = CodeDto.successCodes)) {
                    val receiptDto = (result as ReceiptResponseDto).receipt
                    val receipt = with(ReceiptDtoMapper) { receiptDto.mapToReceipt() }

                    Result.Success(
                        value = receipt
                    )
                } else {
                    // A transport success whose body code is not a success code still fails, with
                    // that code mapped to an Error.
                    Result.Failure(
                        error = result.code.mapToError()
                    )
                }
            }

            is Result.Failure -> {
                // Only ApiError.Code passes its own code into the mapping; each other variant maps
                // to a fixed Error.
                Result.Failure(
                    error = when(val error = result.error) {
                        is ApiError.Exception -> Error.Failure
                        is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                        is ApiError.Unauthorized -> Error.Unauthorized
                        is ApiError.ResetRequired -> Error.Unauthorized
                        is ApiError.BadRequest -> Error.Data.BadRequest
                        is ApiError.BadResponse -> Error.Network.ServerError
                        is ApiError.Code -> error.code.mapToError()
                    }
                )
            }
        }
    }
}
