/*
 * Supplies MessageRemoteDataSource objects to Dagger, each built around the MessageCenter that the
 * stored Provider yields. Every get call asks the provider again and routes the result through
 * newInstance.
 */
package de.tortanix.message.data.datasource;

import com.urbanairship.messagecenter.MessageCenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRemoteDataSource_Factory implements Factory<MessageRemoteDataSource> {
  private final Provider<MessageCenter> messageCenterProvider;

  public MessageRemoteDataSource_Factory(Provider<MessageCenter> messageCenterProvider) {
    this.messageCenterProvider = messageCenterProvider;
  }

  @Override
  public MessageRemoteDataSource get() {
    return newInstance(messageCenterProvider.get());
  }

  /**
   * Works like the public constructor: it wraps the provider without calling it, so no
   * MessageCenter is requested until get runs.
   */
  public static MessageRemoteDataSource_Factory create(
      Provider<MessageCenter> messageCenterProvider) {
    return new MessageRemoteDataSource_Factory(messageCenterProvider);
  }

  public static MessageRemoteDataSource newInstance(MessageCenter messageCenter) {
    return new MessageRemoteDataSource(messageCenter);
  }
}
