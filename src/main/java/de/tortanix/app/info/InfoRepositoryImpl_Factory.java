/*
 * Constructs InfoRepositoryImpl from a Context and an InfoDataSource, each drawn from its own
 * Provider. create only records the two providers. get() resolves both and passes them to the
 * constructor through newInstance.
 */
package de.tortanix.app.info;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoRepositoryImpl_Factory implements Factory<InfoRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<InfoDataSource> dataSourceProvider;

  public InfoRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<InfoDataSource> dataSourceProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public InfoRepositoryImpl get() {
    // Context is requested before the data source, and both are fetched anew per call. Unlike the
    // module-backed factories, nothing here null-checks the created repository.
    return newInstance(contextProvider.get(), dataSourceProvider.get());
  }

  public static InfoRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<InfoDataSource> dataSourceProvider) {
    return new InfoRepositoryImpl_Factory(contextProvider, dataSourceProvider);
  }

  public static InfoRepositoryImpl newInstance(Context context, InfoDataSource dataSource) {
    return new InfoRepositoryImpl(context, dataSource);
  }
}
