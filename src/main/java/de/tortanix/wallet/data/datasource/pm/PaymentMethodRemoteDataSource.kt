/*
 * Lists, fetches, adds, activates, updates and deletes the user's payment methods through
 * PaymentMethodApi, and turns each response into a domain Result. The list, single-item and delete
 * calls share one path. A transport failure goes through the private mapError. A transport success
 * is then checked with isSuccessful against a list of codes, and a code outside that list becomes
 * a failure through mapToError. Add, activate and update instead pass the raw API result to their
 * mapper's mapToResult. No state is kept between calls besides the injected api.
 */
package de.tortanix.wallet.data.datasource.pm

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.paymentmethod.PaymentMethodApi
import de.tortanix.wallet.data.mapper.ActivateSepaMapper
import de.tortanix.wallet.data.mapper.AddDtoMapper
import de.tortanix.wallet.data.mapper.AddPaymentMethodDomainMapper
import de.tortanix.wallet.data.mapper.UpdatePaymentMethodMapper
import de.tortanix.wallet.data.mapper.UserPaymentMethodDtoMapper
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.wallet.domain.model.contract.UserSepaContracts
import javax.inject.Inject

/**
 * Only getList and getById override PaymentMethodDataSource; add, activate, update and delete have
 * no override modifier, so callers reach them only through this concrete type.
 */
class PaymentMethodRemoteDataSource @Inject constructor(
    private val api: PaymentMethodApi
) : PaymentMethodDataSource {

    override suspend fun getList(): Result<List<UserPaymentMethod>, Error> {
        val result = api.getPaymentMethods()
        // Only CodeDto.successCodes pass here, whereas getById accepts every CodeDto entry, so the
        // same response code can fail here yet succeed there.
        val successCodes = CodeDto.successCodes
        return when (result) {
            is Result.Success -> {
                val value = result.value
                if (value.isSuccessful(successCodes)) {
                    // The mapper receives the whole response value, not a payload extracted from
                    // it.
                    Result.Success(UserPaymentMethodDtoMapper.mapToPaymentMethodList(value))
                } else {
                    Result.Failure(value.code.mapToError())
                }
            }
            is Result.Failure -> Result.Failure(result.error.mapError())
        }
    }

    override suspend fun getById(id: String): Result<UserPaymentMethod, Error> {
        val result = api.getPaymentMethodById(id)
        // Every known code counts as success here
        val successCodes = CodeDto.entries.toList()
        return when (result) {
            is Result.Success -> {
                val value = result.value
                if (value.isSuccessful(successCodes)) {
                    // mapToResult already returns a Result and is not wrapped in Result.Success,
                    // so the final outcome is left to the mapper even after the code check passes.
                    UserPaymentMethodDtoMapper.mapToResult(value)
                } else {
                    Result.Failure(value.code.mapToError())
                }
            }
            is Result.Failure -> Result.Failure(result.error.mapError())
        }
    }
    
    /**
     * The return type is inferred from AddDtoMapper.mapToResult; the domain request is converted
     * to a DTO before the API call is made.
     */
    suspend fun add(request: UserPaymentMethodContracts.AddPaymentMethod.Request) =
        AddDtoMapper.mapToResult(
            result = api.addPaymentMethod(AddPaymentMethodDomainMapper.mapToDto(request))
        )
    
    suspend fun activate(request: UserSepaContracts.ActivateSepa.Request) =
        ActivateSepaMapper.mapToResult(
            result = api.activateSepa(ActivateSepaMapper.mapToDto(request))
        )
    
    suspend fun update(request: UserPaymentMethodContracts.UpdatePaymentMethod.Request) =
        with(UpdatePaymentMethodMapper) { api.update(request.mapToDto()).mapToResult() }
    
    suspend fun delete(
        request: UserPaymentMethodContracts.DeletePaymentMethod.Request
    ): Result<UserPaymentMethodContracts.DeletePaymentMethod.Success, Error> {
        val result = api.delete(paymentMethodId = request.id)
        val successCodes = CodeDto.successCodes
        // The first step reduces the response to pass or fail, and any payload in a successful
        // response is discarded.
        val unitResult: Result<Unit, Error> = when (result) {
            is Result.Success -> {
                val value = result.value
                if (value.isSuccessful(successCodes)) {
                    Result.Success(Unit)
                } else {
                    Result.Failure(value.code.mapToError())
                }
            }
            is Result.Failure -> Result.Failure(result.error.mapError())
        }
        // The second step swaps Unit for the DeletePaymentMethod.Success object and passes any
        // error through unchanged.
        return when (unitResult) {
            is Result.Success -> Result.Success(UserPaymentMethodContracts.DeletePaymentMethod.Success)
            is Result.Failure -> Result.Failure(unitResult.error)
        }
    }

    // Translates a transport-level API error into a domain error
    private fun ApiError.mapError(): Error = when (this) {
        is ApiError.Exception -> Error.Failure
        is ApiError.ConnectionError -> Error.Network.ConnectionFailed
        is ApiError.Unauthorized -> Error.Unauthorized
        is ApiError.ResetRequired -> Error.Unauthorized
        is ApiError.BadRequest -> Error.Data.BadRequest
        is ApiError.BadResponse -> Error.Network.ServerError
        is ApiError.Code -> code.mapToError()
    }
}
