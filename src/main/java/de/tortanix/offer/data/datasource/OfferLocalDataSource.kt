package de.tortanix.offer.data.datasource

import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.offer.data.db.dao.OfferDao
import de.tortanix.offer.data.mapper.OfferDomainMapper
import de.tortanix.offer.data.mapper.OfferEntityMapper
import de.tortanix.offer.domain.model.Offer
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A [LocalDataSource] to save and retrieve offers locally.
 *
 * @constructor Creates a [OfferLocalDataSource] to save and retrieve offers locally.
 * @property externalScope Scope to run data manipulation operations in.
 * @property offerDao [OfferDao] for data base access.
 */
internal class OfferLocalDataSource @Inject constructor(
    @ApplicationScope val externalScope: CoroutineScope,
    private val offerDao: OfferDao
) : LocalDataSource,
    OfferDataSource {

    /**
     * The interval to consider offer data as valid.
     */
    override val expirationInterval: Duration = 7.toDuration(DurationUnit.DAYS)

    /**
     * Expired rows are removed in the background, so construction does not wait. Rows read right
     * after may still include them.
     */
    init {
        externalScope.launch {
            offerDao.deleteExpired()
        }
    }

    /**
     * Saves every [Offer] from [offers] to clear and update data base.
     *
     * @param offers a list of [Offer] to save and clear data base.
     */
    suspend fun save(offers: List<Offer>) {
        // Offers and their store links are both derived from the same list and written in one DAO
        // call.
        offerDao.updateAll(
            OfferDomainMapper.mapToEntityList(offers),
            OfferDomainMapper.mapToStoreHasOfferEntityList(offers)
        )
    }

    /**
     * Returns whether [data] or the locally stored data are outdated.
     *
     * @param data Nullable [List] of [Offer] to check.
     *
     * @return whether [data] or locally stored data are outdated.
     */
    suspend fun isOutdated(data: List<Offer>?): Boolean {
        // The stored data is only checked when the given data is not itself outdated.
        return data.isOutdated() || isOutdated()
    }

    /**
     * The locally stored [Offer]s.
     *
     * @return [Result.Success] including the list of stored [Offer]s and [Result.Failure]
     * including [Error.Data.NotFound] otherwise.
     */
    override suspend fun getList(): Result<List<Offer>, Error> {
        val offers = OfferEntityMapper.mapToOfferList(offerDao.getAll())
        // A null from the mapper means nothing usable is stored, which is reported as NotFound
        // rather than an empty list.
        return if (offers != null) {
            Result.Success(offers)
        } else {
            Result.Failure(Error.Data.NotFound)
        }
    }

    override suspend fun clear() {
        offerDao.deleteAll()
    }

    override suspend fun lastModified(): Long {
        return offerDao.lastModified()
    }
}
