/*
 * Serves the merchant domain's cached data from Room-style DAOs. Reads map entity rows to domain
 * models and wrap them in Result, turning a null mapper output into an Error.Data.NotFound
 * failure. getOrganization joins the four list reads into one Organization, and save writes an
 * Organization back one part at a time, with stores last. The staleness checks combine the
 * emptiness of given data with the no-argument isOutdated() check, and clear empties every table.
 */
package de.tortanix.merchant.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.merchant.data.db.dao.MerchantDao
import de.tortanix.merchant.data.db.dao.RegionDao
import de.tortanix.merchant.data.db.dao.StoreCategoryDao
import de.tortanix.merchant.data.db.dao.StoreDao
import de.tortanix.merchant.data.mapper.MerchantDomainMapper
import de.tortanix.merchant.data.mapper.MerchantEntityMapper
import de.tortanix.merchant.data.mapper.OrganizationEntityMapper
import de.tortanix.merchant.data.mapper.RegionDomainMapper
import de.tortanix.merchant.data.mapper.RegionEntityMapper
import de.tortanix.merchant.data.mapper.StoreCategoryDomainMapper
import de.tortanix.merchant.data.mapper.StoreCategoryEntityMapper
import de.tortanix.merchant.data.mapper.StoreDomainMapper
import de.tortanix.merchant.data.mapper.StoreEntityMapper
import de.tortanix.merchant.domain.model.Category
import de.tortanix.merchant.domain.model.Merchant
import de.tortanix.merchant.domain.model.Organization
import de.tortanix.merchant.domain.model.Region
import de.tortanix.merchant.domain.model.Store
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

open class OrganizationLocalDataSource @Inject constructor(
    private val merchantDao: MerchantDao,
    private val regionDao: RegionDao,
    private val storeDao: StoreDao,
    private val categoryDao: StoreCategoryDao
) : LocalDataSource,
    OrganizationDataSource,
    MerchantDataSource,
    RegionDataSource,
    StoreDataSource,
    CategoryDataSource {

    override val expirationInterval: Duration = 7.days

    override suspend fun getOrganization(): Result<Organization, Error> {

        // The four reads run one after another before the mapper combines their Results. How a
        // failed part affects the organization is decided by OrganizationEntityMapper.
        return OrganizationEntityMapper.mapToOrganizationResult(
            merchants = getMerchants(),
            regions = getRegions(),
            stores = getStores(),
            categories = getCategories()
        )
    }

    override suspend fun getMerchants(): Result<List<Merchant>, Error> {
        val merchants = MerchantEntityMapper.mapToMerchantList(merchantDao.getAll())
        // Only a null from the mapper becomes NotFound; an empty list, if the mapper returns one,
        // is still a Success.
        return if (merchants != null) Result.Success(merchants) else Result.Failure(Error.Data.NotFound)
    }

    override suspend fun getRegions(): Result<List<Region>, Error> {
        val regions = RegionEntityMapper.mapToRegionList(regionDao.getAll())
        return if (regions != null) Result.Success(regions) else Result.Failure(Error.Data.NotFound)
    }

    override suspend fun getStores(): Result<List<Store>, Error> {
        // Reads store previews rather than full rows; getStoreById reads one full record instead.
        val stores = StoreEntityMapper.mapToStoreList(storeDao.getAllPreviews())
        return if (stores != null) Result.Success(stores) else Result.Failure(Error.Data.NotFound)
    }

    suspend fun getStoreById(id: String): Result<Store, Error> {
        // A missing row gives null, skips the mapper and so yields NotFound.
        val store = storeDao.getById(id)?.let { StoreEntityMapper.mapToStore(it) }
        return if (store != null) Result.Success(store) else Result.Failure(Error.Data.NotFound)
    }

    override suspend fun getCategories(): Result<List<Category>, Error> {
        val categories = StoreCategoryEntityMapper.mapToCategoryList(categoryDao.getAll())
        return if (categories != null) Result.Success(categories) else Result.Failure(Error.Data.NotFound)
    }

    suspend fun save(organization: Organization) {
        saveMerchants(organization.merchants)
        saveRegions(organization.regions)
        saveCategories(organization.categories)
        // Stores go last because storeDao.updateAll also writes the link rows that tie stores to
        // categories, regions, services and opening hours.
        saveStores(organization.stores)
    }

    private suspend fun saveMerchants(merchants: List<Merchant>) {
        merchantDao.updateAll(MerchantDomainMapper.mapToEntityList(merchants))
    }

    private suspend fun saveRegions(regions: List<Region>) {
        regionDao.updateAll(RegionDomainMapper.mapToEntityList(regions))
    }

    private suspend fun saveCategories(categories: List<Category>) {
        categoryDao.updateAll(StoreCategoryDomainMapper.mapToEntityList(categories))
    }

    private suspend fun saveStores(stores: List<Store>){
        // with(StoreDomainMapper) brings its List<Store> extension mappers into scope, so one DAO
        // call gets the store rows and all four link lists together.
        with(StoreDomainMapper) { storeDao.updateAll(
            stores = stores.mapToEntityList(),
            categories =  stores.mapToStoreHasCategoryEntityList(),
            regions =  stores.mapToHasRegionEntityList(),
            services =  stores.mapToStoreHasServiceEntityList(),
            openingHours =  stores.mapToStoreHasOpeningHoursList()
        ) }
    }

    /**
     * Check if local data storage is outdated.
     * The given organization parameter describes a new fetches state.
     *
     * @param organization Fetched organization
     */
    open suspend fun isOutdated(organization: Organization): Boolean {
        // True whenever the fetched organization lacks any part, even if local data is fresh. The
        // || short-circuits, so the local check runs only when all four parts are non-empty.
        return organization.isOutdated() || isOutdated()
    }

    open suspend fun isOutdated(list: List<Any>?): Boolean {
        // A null or empty list counts as outdated without touching local data; for example,
        // emptyList() gives true.
        return if (!list.isNullOrEmpty()) {
            isOutdated()
        } else {
            true
        }
    }

    suspend fun isOutdated(data: Region?): Boolean {
        // A null region is outdated. Any non-null region defers to the local check, whatever the
        // region contains.
        return data?.let { isOutdated() } ?: true
    }

    suspend fun isOutdated(data: Store?): Boolean {
        return data?.let { isOutdated() } ?: true
    }

    override suspend fun clear() {
        // Clears all four tables in this order: merchants, regions, stores, categories.
        merchantDao.deleteAll()
        regionDao.deleteAll()
        storeDao.deleteAll()
        categoryDao.deleteAll()
    }

    override suspend fun lastModified(): Long {
        // The merchant table's timestamp alone stands for the whole data source.
        return merchantDao.lastModified()
    }


}

// An organization counts as outdated as long as any of its parts is missing.
internal fun Organization.isOutdated(): Boolean {
    // Example: merchants and stores are present but regions is empty, so the result is true.
    return merchants.isEmpty() ||
            regions.isEmpty() ||
            stores.isEmpty() ||
            categories.isEmpty()
}
