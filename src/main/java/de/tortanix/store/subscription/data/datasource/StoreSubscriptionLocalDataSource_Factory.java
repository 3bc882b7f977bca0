/*
 * Builds StoreSubscriptionLocalDataSource instances around a StoreSubscriptionDao supplied by a
 * provider. The create method stores the provider. The get method reads the DAO from it and passes
 * it to newInstance, which calls the constructor.
 */
package de.tortanix.store.subscription.data.datasource;

import dagger.internal.Factory;

import de.tortanix.store.subscription.data.db.dao.StoreSubscriptionDao;

import javax.inject.Provider;

public final class StoreSubscriptionLocalDataSource_Factory implements Factory<StoreSubscriptionLocalDataSource> {
  /**
   * The DAO is fetched through this provider on each get, not captured at construction time.
   */
  private final Provider<StoreSubscriptionDao> storeSubscriptionDaoProvider;

  public StoreSubscriptionLocalDataSource_Factory(
      Provider<StoreSubscriptionDao> storeSubscriptionDaoProvider) {
    this.storeSubscriptionDaoProvider = storeSubscriptionDaoProvider;
  }

  @Override
  public StoreSubscriptionLocalDataSource get() {
    // Each call produces a new data source; whether the DAO inside is shared depends on what the
    // provider returns.
    return newInstance(storeSubscriptionDaoProvider.get());
  }

  public static StoreSubscriptionLocalDataSource_Factory create(
      Provider<StoreSubscriptionDao> storeSubscriptionDaoProvider) {
    return new StoreSubscriptionLocalDataSource_Factory(storeSubscriptionDaoProvider);
  }

  public static StoreSubscriptionLocalDataSource newInstance(
      StoreSubscriptionDao storeSubscriptionDao) {
    // Direct construction for callers that already hold a DAO.
    return new StoreSubscriptionLocalDataSource(storeSubscriptionDao);
  }
}
