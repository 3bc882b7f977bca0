package de.tortanix.merchant.data.datasource

import de.tortanix.merchant.data.db.dao.MerchantDao
import de.tortanix.merchant.data.db.dao.RegionDao
import de.tortanix.merchant.data.db.dao.StoreCategoryDao
import de.tortanix.merchant.data.db.dao.StoreDao
import javax.inject.Inject

/**
 * The organisation's local store, read for its stores.
 */
class StoreLocalDataSource @Inject constructor(
    merchantDao: MerchantDao,
    regionDao: RegionDao,
    storeDao: StoreDao,
    categoryDao: StoreCategoryDao,
) : OrganizationLocalDataSource(merchantDao, regionDao, storeDao, categoryDao)
