/*
 * Creates SliderApi objects for Dagger by resolving the ApiClient provider inside get() and
 * passing the client to newInstance; create() is a static shorthand for the constructor.
 */
package de.tortanix.slider.data.api;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

/**
 * Factory for {@link SliderApi}.
 *
 * <p>Creates SliderApi instances with their ApiClient.</p>
 */
public final class SliderApi_Factory implements Factory<SliderApi> {
  private final Provider<ApiClient> apiClientProvider;

  public SliderApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SliderApi get() {
    // A new SliderApi is built on every call.
    return newInstance(apiClientProvider.get());
  }

  public static SliderApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new SliderApi_Factory(apiClientProvider);
  }

  public static SliderApi newInstance(ApiClient apiClient) {
    return new SliderApi(apiClient);
  }
}
