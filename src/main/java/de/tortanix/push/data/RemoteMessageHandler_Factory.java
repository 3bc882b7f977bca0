/*
 * Builds RemoteMessageHandler instances for Dagger from four providers: the Android Context,
 * PushRepository, LocalDataManager and NotificationsChannels. create() and the constructor only
 * store the providers, and nothing is resolved until get(). Each get() reads every provider once
 * and hands the results to newInstance(), the static path to the handler constructor.
 */
package de.tortanix.push.data;

import android.content.Context;

import dagger.internal.Factory;

import de.tortanix.push.data.payload.LocalDataManager;
import de.tortanix.push.domain.repository.PushRepository;
import de.tortanix.push.feature.NotificationsChannels;

import javax.inject.Provider;

public final class RemoteMessageHandler_Factory implements Factory<RemoteMessageHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<PushRepository> pushProvider;

  private final Provider<LocalDataManager> localDataManagerProvider;

  private final Provider<NotificationsChannels> channelsProvider;

  public RemoteMessageHandler_Factory(Provider<Context> contextProvider,
      Provider<PushRepository> pushProvider, Provider<LocalDataManager> localDataManagerProvider,
      Provider<NotificationsChannels> channelsProvider) {
    this.contextProvider = contextProvider;
    this.pushProvider = pushProvider;
    this.localDataManagerProvider = localDataManagerProvider;
    this.channelsProvider = channelsProvider;
  }

  @Override
  public RemoteMessageHandler get() {
    // Java evaluates the arguments left to right, so if one provider throws, the later ones are
    // not asked and no handler is built.
    return newInstance(contextProvider.get(), pushProvider.get(), localDataManagerProvider.get(), channelsProvider.get());
  }

  public static RemoteMessageHandler_Factory create(Provider<Context> contextProvider,
      Provider<PushRepository> pushProvider, Provider<LocalDataManager> localDataManagerProvider,
      Provider<NotificationsChannels> channelsProvider) {
    return new RemoteMessageHandler_Factory(contextProvider, pushProvider, localDataManagerProvider, channelsProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can build a handler without
   * providers; it adds no checks of its own before calling the constructor.
   */
  public static RemoteMessageHandler newInstance(Context context, PushRepository push,
      LocalDataManager localDataManager, NotificationsChannels channels) {
    return new RemoteMessageHandler(context, push, localDataManager, channels);
  }
}
