/*
 * Supplies NotificationApi objects built on an ApiClient. The factory keeps only the ApiClient
 * Provider, and get() resolves that Provider and passes the client to newInstance for
 * construction.
 */
package de.tortanix.user.data.api.notification;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class NotificationApi_Factory implements Factory<NotificationApi> {
  private final Provider<ApiClient> apiClientProvider;

  public NotificationApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public NotificationApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static NotificationApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new NotificationApi_Factory(apiClientProvider);
  }

  /**
   * This is callable without the factory or a Provider, for example to build a NotificationApi by
   * hand from an existing ApiClient.
   */
  public static NotificationApi newInstance(ApiClient apiClient) {
    return new NotificationApi(apiClient);
  }
}
