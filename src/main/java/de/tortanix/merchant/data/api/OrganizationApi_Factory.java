/*
 * Creates OrganizationApi objects for Dagger by taking an ApiClient from the injected provider and
 * passing it to the OrganizationApi constructor. newInstance does the construction on its own when
 * a client is already at hand.
 */
package de.tortanix.merchant.data.api;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class OrganizationApi_Factory implements Factory<OrganizationApi> {
  private final Provider<ApiClient> apiClientProvider;

  public OrganizationApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public OrganizationApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static OrganizationApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new OrganizationApi_Factory(apiClientProvider);
  }

  public static OrganizationApi newInstance(ApiClient apiClient) {
    return new OrganizationApi(apiClient);
  }
}
