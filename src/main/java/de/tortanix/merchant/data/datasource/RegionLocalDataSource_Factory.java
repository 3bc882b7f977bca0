/*
 * Builds RegionLocalDataSource for Dagger from the same four DAO types the organization and store
 * local sources take: merchant, region, store and store category. Every DAO arrives through its
 * own provider field. get() resolves them and forwards them to newInstance, which holds the only
 * constructor call. The static create wraps providers into a factory, and newInstance can be
 * called directly with DAOs in hand.
 */
package de.tortanix.merchant.data.datasource;

import dagger.internal.Factory;

import de.tortanix.merchant.data.db.dao.MerchantDao;
import de.tortanix.merchant.data.db.dao.RegionDao;
import de.tortanix.merchant.data.db.dao.StoreCategoryDao;
import de.tortanix.merchant.data.db.dao.StoreDao;

import javax.inject.Provider;

public final class RegionLocalDataSource_Factory implements Factory<RegionLocalDataSource> {
  private final Provider<MerchantDao> merchantDaoProvider;

  private final Provider<RegionDao> regionDaoProvider;

  private final Provider<StoreDao> storeDaoProvider;

  private final Provider<StoreCategoryDao> categoryDaoProvider;

  public RegionLocalDataSource_Factory(Provider<MerchantDao> merchantDaoProvider,
      Provider<RegionDao> regionDaoProvider, Provider<StoreDao> storeDaoProvider,
      Provider<StoreCategoryDao> categoryDaoProvider) {
    this.merchantDaoProvider = merchantDaoProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.storeDaoProvider = storeDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public RegionLocalDataSource get() {
    // Each call resolves all four providers afresh, left to right, and this class keeps nothing
    // between calls, so any reuse of DAOs depends on the providers themselves.
    return newInstance(merchantDaoProvider.get(), regionDaoProvider.get(), storeDaoProvider.get(), categoryDaoProvider.get());
  }

  public static RegionLocalDataSource_Factory create(Provider<MerchantDao> merchantDaoProvider,
      Provider<RegionDao> regionDaoProvider, Provider<StoreDao> storeDaoProvider,
      Provider<StoreCategoryDao> categoryDaoProvider) {
    return new RegionLocalDataSource_Factory(merchantDaoProvider, regionDaoProvider, storeDaoProvider, categoryDaoProvider);
  }

  public static RegionLocalDataSource newInstance(MerchantDao merchantDao, RegionDao regionDao,
      StoreDao storeDao, StoreCategoryDao categoryDao) {
    return new RegionLocalDataSource(merchantDao, regionDao, storeDao, categoryDao);
  }
}
