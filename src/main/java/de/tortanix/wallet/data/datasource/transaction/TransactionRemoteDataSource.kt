/*
 * Fetches transactions from TransactionApi and turns the API result into domain data or a
 * data-layer Error. A successful call still has its response code checked against
 * CodeDto.successCodes. Every ApiError variant maps to an Error, and Unauthorized and
 * ResetRequired both become Error.Unauthorized.
 */
package de.tortanix.wallet.data.datasource.transaction

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.transaction.TransactionApi
import de.tortanix.wallet.data.mapper.TransactionDtoMapper
import de.tortanix.wallet.domain.model.Transaction
import javax.inject.Inject

class TransactionRemoteDataSource
@Inject
constructor(private val api: TransactionApi) :
  TransactionDataSource {
  override suspend fun getTransactions(): Result<List<Transaction>, Error> {
    val result = api.getTransactions()
    val successCodes = CodeDto.successCodes
    // ApiError.Exception collapses to the generic Error.Failure, while ApiError.Code goes through
    // mapToError, the same as a rejected response code.
    return when (result) {
      is Result.Success -> {
        val value = result.value
        if (value.isSuccessful(successCodes)) {
          Result.Success(with(TransactionDtoMapper) { value.mapToTransactionList() })
        } else {
          Result.Failure(mapToError(value.code))
        }
      }
      is Result.Failure -> Result.Failure(
        when (val error = result.error) {
          is ApiError.Exception -> Error.Failure
          is ApiError.ConnectionError -> Error.Network.ConnectionFailed
          is ApiError.Unauthorized -> Error.Unauthorized
          is ApiError.ResetRequired -> Error.Unauthorized
          is ApiError.BadRequest -> Error.Data.BadRequest
          is ApiError.BadResponse -> Error.Network.ServerError
          is ApiError.Code -> mapToError(error.code)
        }
      )
    }
  }
}
