/*
 * Builds MessageListViewModel instances for Dagger from a GetMessagesUseCase and a
 * MessageEventLogger. create wraps the two providers, get resolves them, and newInstance performs
 * the construction with values already in hand.
 */
package de.tortanix.message.feature.list;

import dagger.internal.Factory;

import de.tortanix.message.domain.usecase.GetMessagesUseCase;
import de.tortanix.message.feature.MessageEventLogger;

import javax.inject.Provider;

public final class MessageListViewModel_Factory implements Factory<MessageListViewModel> {
  private final Provider<GetMessagesUseCase> getMessagesProvider;

  private final Provider<MessageEventLogger> eventLoggerProvider;

  public MessageListViewModel_Factory(Provider<GetMessagesUseCase> getMessagesProvider,
      Provider<MessageEventLogger> eventLoggerProvider) {
    this.getMessagesProvider = getMessagesProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public MessageListViewModel get() {
    // Both providers are queried on every get, in constructor order, so each view model receives
    // whatever instances the providers return at that moment.
    return newInstance(getMessagesProvider.get(), eventLoggerProvider.get());
  }

  public static MessageListViewModel_Factory create(
      Provider<GetMessagesUseCase> getMessagesProvider,
      Provider<MessageEventLogger> eventLoggerProvider) {
    return new MessageListViewModel_Factory(getMessagesProvider, eventLoggerProvider);
  }

  /**
   * No null check is done on either argument; both go straight to the constructor.
   */
  public static MessageListViewModel newInstance(GetMessagesUseCase getMessages,
      MessageEventLogger eventLogger) {
    return new MessageListViewModel(getMessages, eventLogger);
  }
}
