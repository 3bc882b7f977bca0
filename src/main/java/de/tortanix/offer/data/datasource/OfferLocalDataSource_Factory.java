/*
 * Creates OfferLocalDataSource objects for Dagger from a CoroutineScope provider and an OfferDao
 * provider. get resolves both providers on every call and passes the values to newInstance, which
 * calls the data source constructor; create wraps the factory constructor.
 */
package de.tortanix.offer.data.datasource;

import dagger.internal.Factory;

import de.tortanix.offer.data.db.dao.OfferDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OfferLocalDataSource_Factory implements Factory<OfferLocalDataSource> {
  /**
   * Supplies the scope that the data source receives as its first constructor argument, ahead of
   * the DAO.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<OfferDao> offerDaoProvider;

  public OfferLocalDataSource_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<OfferDao> offerDaoProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.offerDaoProvider = offerDaoProvider;
  }

  @Override
  public OfferLocalDataSource get() {
    return newInstance(externalScopeProvider.get(), offerDaoProvider.get());
  }

  public static OfferLocalDataSource_Factory create(Provider<CoroutineScope> externalScopeProvider,
      Provider<OfferDao> offerDaoProvider) {
    return new OfferLocalDataSource_Factory(externalScopeProvider, offerDaoProvider);
  }

  public static OfferLocalDataSource newInstance(CoroutineScope externalScope, OfferDao offerDao) {
    return new OfferLocalDataSource(externalScope, offerDao);
  }
}
