/*
 * Assembles a MessagesRepositoryImpl for Dagger from two Providers, one for the local message data
 * source and one for the remote one. get requests both sources and passes them to newInstance, so
 * each get builds a new repository around whatever the providers return at that moment.
 */
package de.tortanix.message.data.respository;

import dagger.internal.Factory;

import de.tortanix.message.data.datasource.MessageLocalDataSource;
import de.tortanix.message.data.datasource.MessageRemoteDataSource;

import javax.inject.Provider;

public final class MessagesRepositoryImpl_Factory implements Factory<MessagesRepositoryImpl> {
  private final Provider<MessageLocalDataSource> localDataSourceProvider;

  private final Provider<MessageRemoteDataSource> remoteDataSourceProvider;

  public MessagesRepositoryImpl_Factory(
      Provider<MessageLocalDataSource> localDataSourceProvider,
      Provider<MessageRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public MessagesRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the local source is obtained before the
    // remote one, and if the local provider throws, the remote one is never asked.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static MessagesRepositoryImpl_Factory create(
      Provider<MessageLocalDataSource> localDataSourceProvider,
      Provider<MessageRemoteDataSource> remoteDataSourceProvider) {
    return new MessagesRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static MessagesRepositoryImpl newInstance(MessageLocalDataSource localDataSource,
      MessageRemoteDataSource remoteDataSource) {
    return new MessagesRepositoryImpl(localDataSource, remoteDataSource);
  }
}
