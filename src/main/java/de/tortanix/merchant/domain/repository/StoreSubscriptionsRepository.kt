/*
 * Contract for the customer's favourite store ids. It offers a StateFlow of the current ids plus
 * requests that load the ids or add, remove or replace them. Each request answers with a Flow of
 * Outcome carrying progress, failure or success.
 */
package de.tortanix.merchant.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.AddSubscription
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.RemoveSubscription
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface StoreSubscriptionsRepository {

    /** The ids of the favourite stores, updated after every load and change. */
    val state: StateFlow<List<String>>

    suspend fun getIdList(request: Request): Flow<Outcome<List<String>, Error>>

    /**
     * All three changes share one success type, so callers read the resulting ids the same way.
     */
    suspend fun add(request: AddSubscription.Request): Flow<Outcome<UpdateSubscription.Success, Error>>

    suspend fun remove(request: RemoveSubscription.Request): Flow<Outcome<UpdateSubscription.Success, Error>>

    suspend fun update(request: UpdateSubscription.Request): Flow<Outcome<UpdateSubscription.Success, Error>>

    suspend fun sync()

    suspend fun clear()
}
