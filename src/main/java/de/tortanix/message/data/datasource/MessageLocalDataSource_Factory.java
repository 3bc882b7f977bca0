/*
 * Creates MessageLocalDataSource objects for Dagger from a Provider of MessageCenter. Each get
 * call pulls a MessageCenter from the provider and passes it to newInstance, which builds a new
 * data source every time.
 */
package de.tortanix.message.data.datasource;

import com.urbanairship.messagecenter.MessageCenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageLocalDataSource_Factory implements Factory<MessageLocalDataSource> {
  private final Provider<MessageCenter> messageCenterProvider;

  public MessageLocalDataSource_Factory(Provider<MessageCenter> messageCenterProvider) {
    this.messageCenterProvider = messageCenterProvider;
  }

  @Override
  public MessageLocalDataSource get() {
    return newInstance(messageCenterProvider.get());
  }

  public static MessageLocalDataSource_Factory create(Provider<MessageCenter> messageCenterProvider) {
    return new MessageLocalDataSource_Factory(messageCenterProvider);
  }

  /**
   * Lets callers that already hold a MessageCenter skip the provider.
   */
  public static MessageLocalDataSource newInstance(MessageCenter messageCenter) {
    return new MessageLocalDataSource(messageCenter);
  }
}
