/*
 * Stores subscribed store ids in a local database through the DAO and wraps reads in Result
 * values, turning a null DAO answer into Error.Data.NotFound. Adds and removals become update
 * requests; each write is followed by reading the ids back, so the result reflects what is stored.
 * The outdated checks treat missing or empty data as stale before deferring to the no-argument
 * isOutdated.
 */
package de.tortanix.store.subscription.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts
import de.tortanix.store.subscription.data.db.dao.StoreSubscriptionDao
import de.tortanix.store.subscription.data.mapper.AddSubscriptionMapper
import de.tortanix.store.subscription.data.mapper.RemoveSubscriptionMapper
import de.tortanix.store.subscription.data.mapper.SubscriptionEntityMapper
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class StoreSubscriptionLocalDataSource @Inject constructor(
    private val storeSubscriptionDao: StoreSubscriptionDao
) : LocalDataSource, StoreSubscriptionDataSource {

    /**
     * The expiration interval this source reports is fixed at one hour.
     */
    override val expirationInterval: Duration = 1.toDuration(DurationUnit.HOURS)

    override suspend fun getIdList(): Result<List<String>, Error> =
        when (val result = storeSubscriptionDao.getAllIds()) {
            null -> Result.Failure(Error.Data.NotFound)
            else -> Result.Success(result)
        }

    override suspend fun add(
        request: StoreSubscriptionContracts.AddSubscription.Request
    ) = update(AddSubscriptionMapper.mapToUpdateRequest(request))

    override suspend fun remove(
        request: StoreSubscriptionContracts.RemoveSubscription.Request
    ) = update(RemoveSubscriptionMapper.mapToUpdateRequest(request))

    override suspend fun update(
        request: StoreSubscriptionContracts.UpdateSubscription.Request
    ): Result<StoreSubscriptionContracts.UpdateSubscription.Success, Error> = request.ids.run {
        storeSubscriptionDao.update(this)
        when (val result = getIdList()) {
            is Result.Success -> Result.Success(SubscriptionEntityMapper.mapToUpdateSubscriptionResult(result.value))

            is Result.Failure -> Result.Failure(result.error)
        }
    }

    suspend fun getFirstId(): Result<String, Error> = when (val result = storeSubscriptionDao.getFirstId()) {
        null -> Result.Failure(Error.Data.NotFound)
        else -> Result.Success(result)
    }

    /**
     * Writes the ids with no read-back and no Result, unlike update.
     */
    suspend fun save(ids: List<String>) {
        storeSubscriptionDao.update(ids)
    }

    override suspend fun clear() {
        storeSubscriptionDao.deleteAll()
    }

    /**
     * A null or empty list counts as outdated without calling the no-argument isOutdated.
     */
    suspend fun isOutdated(data: List<String>?) = data.let {
        when {
            it.isNullOrEmpty() -> true
            else -> isOutdated()
        }
    }

    suspend fun isOutdated(data: String?) = data.let {
        when {
            it.isNullOrEmpty() -> true
            else -> isOutdated()
        }
    }

    override suspend fun lastModified(): Long = storeSubscriptionDao.lastModified()
}
