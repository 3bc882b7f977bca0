/*
 * Source of the favourite-store ids and of changes to them. Each call suspends and returns a
 * Result holding either the data or an Error, and add, remove and update all answer with
 * UpdateSubscription.Success.
 */
package de.tortanix.store.subscription.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.AddSubscription
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.RemoveSubscription
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription

interface StoreSubscriptionDataSource {

    suspend fun getIdList(): Result<List<String>, Error>

    suspend fun add(request: AddSubscription.Request): Result<UpdateSubscription.Success, Error>

    suspend fun remove(request: RemoveSubscription.Request): Result<UpdateSubscription.Success, Error>

    suspend fun update(request: UpdateSubscription.Request): Result<UpdateSubscription.Success, Error>
}
