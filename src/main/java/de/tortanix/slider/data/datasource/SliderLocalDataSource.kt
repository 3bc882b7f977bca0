/*
 * Keeps slider data in the local database through the DAO, using the mappers to convert between
 * domain models and entities. Reads come back as a Result, with NotFound when nothing usable is
 * stored. On construction it starts deleting expired rows on the application scope without waiting
 * for the deletion to finish. The staleness checks combine the data's own state with the
 * source-level check.
 */
package de.tortanix.slider.data.datasource

import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.Error.Data.NotFound
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.slider.data.db.dao.SliderDao
import de.tortanix.slider.data.mapper.SliderDomainMapper
import de.tortanix.slider.data.mapper.SliderEntityMapper
import de.tortanix.slider.domain.model.Slider

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Local data source for slider.
 *
 */
class SliderLocalDataSource @Inject constructor(
    @ApplicationScope val externalScope: CoroutineScope,
    private val sliderDao: SliderDao
) : LocalDataSource, SliderDataSource {

    /**
     * Set here as seven days to meet the LocalDataSource contract.
     */
    override val expirationInterval = 7.toDuration(DurationUnit.DAYS)

    /**
     * This launch is fire-and-forget, so a read made right after construction can still see rows
     * that are about to be deleted.
     */
    init {
        externalScope.launch {
            sliderDao.deleteExpired()
        }
    }

    override suspend fun getList(): Result<List<Slider>, Error> {
        // Failure(NotFound) comes only from the mapper returning null; whether an empty table maps
        // to null or to an empty list depends on the mapper.
        return SliderEntityMapper.mapToSliderList(sliderDao.getAll())?.let {
            Result.Success(it)
        } ?: Result.Failure(NotFound)
    }

    suspend fun getById(id: String): Result<Slider, Error> {
        // Two cases give NotFound: no row exists for the id, or the mapper returns null for the
        // row it finds.
        return sliderDao.getById(id)?.let { SliderEntityMapper.mapToSlider(it) }?.let {
            Result.Success(it)
        } ?: Result.Failure(NotFound)
    }

    /**
     * Save [list] to local database.
     */
    suspend fun save(list: List<Slider>) {
        // One DAO call receives both the slider entities and the slider item entities, each
        // derived from the same list.
        sliderDao.updateAll(
            sliders = SliderDomainMapper.mapToEntityList(list),
            sliderItems = SliderDomainMapper.mapToSliderItemEntityList(list)
        )
    }

    /**
     * Check if [data] has been outdated.
     */
    suspend fun isOutdated(data: List<Slider>): Boolean {
        // Because the || short-circuits, the parameterless suspend check runs only when the data
        // itself does not report being outdated.
        return data.isOutdated() || isOutdated()
    }

    /**
     * Check if [data] is outdated.
     */
    suspend fun isOutdated(data: Slider): Boolean {
        return data.isOutdated() || isOutdated()
    }

    override suspend fun clear() {
        sliderDao.deleteAll()
    }

    /**
     * Null means the DAO has no modification time to report.
     */
    override suspend fun lastModified(): Long? {
        return sliderDao.lastModified()
    }
}
