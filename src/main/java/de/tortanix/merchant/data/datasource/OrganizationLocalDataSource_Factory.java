/*
 * Assembles OrganizationLocalDataSource for Dagger from four DAOs: merchant, region, store and
 * store category. Each DAO comes from its own provider, held in a final field. get() resolves all
 * four and passes them to newInstance, the one place the constructor is called. create builds the
 * factory from providers, while newInstance serves callers that already hold the DAOs.
 */
package de.tortanix.merchant.data.datasource;

import dagger.internal.Factory;

import de.tortanix.merchant.data.db.dao.MerchantDao;
import de.tortanix.merchant.data.db.dao.RegionDao;
import de.tortanix.merchant.data.db.dao.StoreCategoryDao;
import de.tortanix.merchant.data.db.dao.StoreDao;

import javax.inject.Provider;

public final class OrganizationLocalDataSource_Factory implements Factory<OrganizationLocalDataSource> {
  private final Provider<MerchantDao> merchantDaoProvider;

  private final Provider<RegionDao> regionDaoProvider;

  private final Provider<StoreDao> storeDaoProvider;

  private final Provider<StoreCategoryDao> categoryDaoProvider;

  public OrganizationLocalDataSource_Factory(Provider<MerchantDao> merchantDaoProvider,
      Provider<RegionDao> regionDaoProvider, Provider<StoreDao> storeDaoProvider,
      Provider<StoreCategoryDao> categoryDaoProvider) {
    this.merchantDaoProvider = merchantDaoProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.storeDaoProvider = storeDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public OrganizationLocalDataSource get() {
    // Arguments are evaluated left to right, so the providers are queried in the order merchant,
    // region, store, category. A provider that throws stops the later ones from being asked, and
    // no data source is built.
    return newInstance(merchantDaoProvider.get(), regionDaoProvider.get(), storeDaoProvider.get(), categoryDaoProvider.get());
  }

  public static OrganizationLocalDataSource_Factory create(
      Provider<MerchantDao> merchantDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<StoreDao> storeDaoProvider, Provider<StoreCategoryDao> categoryDaoProvider) {
    return new OrganizationLocalDataSource_Factory(merchantDaoProvider, regionDaoProvider, storeDaoProvider, categoryDaoProvider);
  }

  public static OrganizationLocalDataSource newInstance(MerchantDao merchantDao,
      RegionDao regionDao, StoreDao storeDao, StoreCategoryDao categoryDao) {
    return new OrganizationLocalDataSource(merchantDao, regionDao, storeDao, categoryDao);
  }
}
