/*
 * Produces NewsLocalDataSource objects for Dagger, each built from a CoroutineScope and a NewsDao
 * taken from their providers. get resolves both dependencies and hands them to newInstance, which
 * calls the constructor with the scope first and the DAO second.
 */
package de.tortanix.news.data.datasource;

import dagger.internal.Factory;

import de.tortanix.news.data.db.dao.NewsDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NewsLocalDataSource_Factory implements Factory<NewsLocalDataSource> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<NewsDao> newsDaoProvider;

  public NewsLocalDataSource_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<NewsDao> newsDaoProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.newsDaoProvider = newsDaoProvider;
  }

  @Override
  public NewsLocalDataSource get() {
    // Every get builds a new data source; only the provider bindings determine whether the scope
    // and DAO are shared between data sources.
    return newInstance(externalScopeProvider.get(), newsDaoProvider.get());
  }

  public static NewsLocalDataSource_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<NewsDao> newsDaoProvider) {
    return new NewsLocalDataSource_Factory(externalScopeProvider, newsDaoProvider);
  }

  public static NewsLocalDataSource newInstance(CoroutineScope externalScope, NewsDao newsDao) {
    return new NewsLocalDataSource(externalScope, newsDao);
  }
}
