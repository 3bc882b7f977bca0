/*
 * Reads leaflets from the local database through LeafletDao and writes fetched leaflets back to
 * it. The two mapper objects convert between database entities and domain models. Creating an
 * instance launches a purge of expired rows in the application scope, so reads made right after
 * construction may run before that purge finishes. Expiry uses a seven-day interval.
 */
package de.tortanix.leaflet.data.datasource

import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.leaflet.data.db.dao.LeafletDao
import de.tortanix.leaflet.data.mapper.LeafletDomainMapper
import de.tortanix.leaflet.data.mapper.LeafletEntityMapper
import de.tortanix.leaflet.domain.model.Leaflet
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LeafletLocalDataSource @Inject constructor(
    @ApplicationScope val externalScope: CoroutineScope,
    private val leafletDao: LeafletDao,
    ) : LocalDataSource, LeafletDataSource {

    override val expirationInterval = 7.toDuration(DurationUnit.DAYS)

    init {
        // Purge expired leaflets in the background on creation
        externalScope.launch {
            leafletDao.deleteExpired()
        }
    }

    /**
     * If the mapper returns null, the result is Error.Data.NotFound. Any non-null list is a
     * success, including an empty one.
     */
    suspend fun getListByStore(storeId: String) : Result<List<Leaflet>, Error> =
        LeafletEntityMapper.mapToLeafletList(
            leafletDao.getAllByStoreId(storeId))?.let { data -> Result.success(data) }
            ?: Result.failure(Error.Data.NotFound)

    suspend fun getList() : Result<List<Leaflet>, Error> =
        LeafletEntityMapper.mapToLeafletList(
            leafletDao.getAll())?.let { data -> Result.success(data) }
            ?: Result.failure(Error.Data.NotFound)

    /**
     * Leaflets, their pages and the links between stores and leaflets are all derived from the
     * same input list. They are handed to the DAO in one updateAll call.
     */
    suspend fun save(leaflets: List<Leaflet>) = leafletDao.updateAll(
        leaflets = LeafletDomainMapper.mapToEntityList(leaflets),
        pages =  LeafletDomainMapper.mapToPageEntityList(leaflets),
        storeHasLeaflets = LeafletDomainMapper.mapToStoreHasLeafletEntityList(leaflets)
    )

    /**
     * Returns true if the list reports itself outdated or this source does. Because ||
     * short-circuits, the source-level check runs only when the list check is false.
     */
    suspend fun isOutdated(data: List<Leaflet>): Boolean = data.isOutdated() || isOutdated()

    override suspend fun lastModified(): Long = leafletDao.lastModified()

    override suspend fun clear() = leafletDao.deleteAll()
}
