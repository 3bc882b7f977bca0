/*
 * Dagger factory for NewsRemoteDataSource: it keeps a NewsApi provider and, on each get, resolves
 * an API and constructs a new data source around it.
 */
package de.tortanix.news.data.datasource;

import dagger.internal.Factory;

import de.tortanix.news.data.api.NewsApi;

import javax.inject.Provider;

public final class NewsRemoteDataSource_Factory implements Factory<NewsRemoteDataSource> {
  private final Provider<NewsApi> apiProvider;

  public NewsRemoteDataSource_Factory(Provider<NewsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NewsRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static NewsRemoteDataSource_Factory create(Provider<NewsApi> apiProvider) {
    return new NewsRemoteDataSource_Factory(apiProvider);
  }

  /**
   * Direct construction path with an already resolved NewsApi; no provider lookup or null check
   * happens here.
   */
  public static NewsRemoteDataSource newInstance(NewsApi api) {
    return new NewsRemoteDataSource(api);
  }
}
