/*
 * Creates NotificationRemoteDataSource objects from a NotificationApi. create wraps the
 * NotificationApi Provider, and each get() resolves it and passes the API to newInstance, which
 * calls the constructor.
 */
package de.tortanix.user.data.datasource;

import dagger.internal.Factory;

import de.tortanix.user.data.api.notification.NotificationApi;

import javax.inject.Provider;

public final class NotificationRemoteDataSource_Factory implements Factory<NotificationRemoteDataSource> {
  private final Provider<NotificationApi> apiProvider;

  public NotificationRemoteDataSource_Factory(Provider<NotificationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationRemoteDataSource get() {
    // Each call constructs a separate NotificationRemoteDataSource, because no built instance is
    // cached here. Resolving the NotificationApi also triggers whatever its own Provider does to
    // obtain an ApiClient.
    return newInstance(apiProvider.get());
  }

  public static NotificationRemoteDataSource_Factory create(
      Provider<NotificationApi> apiProvider) {
    return new NotificationRemoteDataSource_Factory(apiProvider);
  }

  public static NotificationRemoteDataSource newInstance(NotificationApi api) {
    return new NotificationRemoteDataSource(api);
  }
}
