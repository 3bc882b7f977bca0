/*
 * Assembles a NotificationsRepository from three dependencies: a local push data source, a remote
 * push data source and a RemoteMessageHandler. The constructor stores one provider for each. Every
 * get call asks all three providers for a value and passes the values to newInstance, which calls
 * the constructor. The factory holds no repository itself, so each get returns a new one.
 */
package de.tortanix.push.data.repository;

import dagger.internal.Factory;

import de.tortanix.push.data.RemoteMessageHandler;
import de.tortanix.push.data.datasource.PushLocalDataSource;
import de.tortanix.push.data.datasource.PushRemoteDataSource;

import javax.inject.Provider;

public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<PushLocalDataSource> localDataSourceProvider;

  private final Provider<PushRemoteDataSource> remoteDataSourceProvider;

  private final Provider<RemoteMessageHandler> messageHandlerProvider;

  public NotificationsRepository_Factory(
      Provider<PushLocalDataSource> localDataSourceProvider,
      Provider<PushRemoteDataSource> remoteDataSourceProvider,
      Provider<RemoteMessageHandler> messageHandlerProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.messageHandlerProvider = messageHandlerProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Java evaluates these arguments left to right, so the local source provider runs first, then
    // the remote source provider, then the handler provider.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), messageHandlerProvider.get());
  }

  public static NotificationsRepository_Factory create(
      Provider<PushLocalDataSource> localDataSourceProvider,
      Provider<PushRemoteDataSource> remoteDataSourceProvider,
      Provider<RemoteMessageHandler> messageHandlerProvider) {
    return new NotificationsRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, messageHandlerProvider);
  }

  public static NotificationsRepository newInstance(PushLocalDataSource localDataSource,
      PushRemoteDataSource remoteDataSource, RemoteMessageHandler messageHandler) {
    return new NotificationsRepository(localDataSource, remoteDataSource, messageHandler);
  }
}
