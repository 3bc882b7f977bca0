/*
 * Creates remote slider data sources for Dagger: it holds a SliderApi provider, resolves it inside
 * get() and passes the API to newInstance, which calls the constructor.
 */
package de.tortanix.slider.data.datasource;

import dagger.internal.Factory;

import de.tortanix.slider.data.api.SliderApi;

import javax.inject.Provider;

/**
 * Factory for {@link SliderRemoteDataSource}.
 *
 * <p>Creates SliderRemoteDataSource instances with their SliderApi.</p>
 */
public final class SliderRemoteDataSource_Factory implements Factory<SliderRemoteDataSource> {
  private final Provider<SliderApi> apiProvider;

  public SliderRemoteDataSource_Factory(Provider<SliderApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SliderRemoteDataSource get() {
    // Resolving here rather than in the constructor keeps the factory usable before the API
    // exists; each call yields a new data source.
    return newInstance(apiProvider.get());
  }

  public static SliderRemoteDataSource_Factory create(Provider<SliderApi> apiProvider) {
    return new SliderRemoteDataSource_Factory(apiProvider);
  }

  public static SliderRemoteDataSource newInstance(SliderApi api) {
    return new SliderRemoteDataSource(api);
  }
}
