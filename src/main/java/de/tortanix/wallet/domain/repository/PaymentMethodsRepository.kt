package de.tortanix.wallet.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts.AddPaymentMethod
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts.DeletePaymentMethod
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts.UpdatePaymentMethod
import de.tortanix.wallet.domain.model.contract.UserSepaContracts.ActivateSepa
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PaymentMethodsRepository : Repository, RemoteDataRepository, LocalDataRepository {
    val paymentMethodsState: StateFlow<List<UserPaymentMethod>>

    suspend fun getList(request: Request): Flow<Outcome<List<UserPaymentMethod>, Error>>

    suspend fun getById(request: RequestById): Flow<Outcome<UserPaymentMethod, Error>>

    /** The code travels in [RequestById.id]. */
    suspend fun getByCode(request: RequestById): Flow<Outcome<UserPaymentMethod, Error>>

    suspend fun add(request: AddPaymentMethod.Request): Flow<Outcome<AddPaymentMethod.Success, Error>>

    suspend fun activate(request: ActivateSepa.Request): Flow<Outcome<ActivateSepa.Success, Error>>

    suspend fun update(request: UpdatePaymentMethod.Request): Flow<Outcome<UpdatePaymentMethod.Success, Error>>

    suspend fun delete(request: DeletePaymentMethod.Request): Flow<Outcome<DeletePaymentMethod.Success, Error>>
}
