/*
 * Constructs MessageDetailsViewModel for Dagger from five Providers: saved state, the get, delete
 * and update message use cases, and the event logger. get resolves all five and hands them to
 * newInstance in constructor order, so each call yields a new view model with freshly requested
 * dependencies.
 */
package de.tortanix.message.feature.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.message.domain.usecase.DeleteMessageUseCase;
import de.tortanix.message.domain.usecase.GetMessageByIdUseCase;
import de.tortanix.message.domain.usecase.UpdateMessageUseCase;
import de.tortanix.message.feature.MessageEventLogger;

import javax.inject.Provider;

public final class MessageDetailsViewModel_Factory implements Factory<MessageDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetMessageByIdUseCase> getMessageProvider;

  private final Provider<DeleteMessageUseCase> deleteMessageProvider;

  private final Provider<UpdateMessageUseCase> updateMessageProvider;

  private final Provider<MessageEventLogger> eventLoggerProvider;

  public MessageDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetMessageByIdUseCase> getMessageProvider,
      Provider<DeleteMessageUseCase> deleteMessageProvider,
      Provider<UpdateMessageUseCase> updateMessageProvider,
      Provider<MessageEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getMessageProvider = getMessageProvider;
    this.deleteMessageProvider = deleteMessageProvider;
    this.updateMessageProvider = updateMessageProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public MessageDetailsViewModel get() {
    // Arguments resolve left to right, saved state first and event logger last. If a provider
    // throws, the providers after it are not called.
    return newInstance(savedStateProvider.get(), getMessageProvider.get(), deleteMessageProvider.get(), updateMessageProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Works like the constructor: it stores the five providers and calls none of them, so nothing is
   * resolved until get.
   */
  public static MessageDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GetMessageByIdUseCase> getMessageProvider,
      Provider<DeleteMessageUseCase> deleteMessageProvider,
      Provider<UpdateMessageUseCase> updateMessageProvider,
      Provider<MessageEventLogger> eventLoggerProvider) {
    return new MessageDetailsViewModel_Factory(savedStateProvider, getMessageProvider, deleteMessageProvider, updateMessageProvider, eventLoggerProvider);
  }

  /**
   * Direct construction path for callers that already hold all five dependencies. get routes
   * through it, so both paths build the view model the same way.
   */
  public static MessageDetailsViewModel newInstance(SavedStateHandle savedState,
      GetMessageByIdUseCase getMessage, DeleteMessageUseCase deleteMessage,
      UpdateMessageUseCase updateMessage, MessageEventLogger eventLogger) {
    return new MessageDetailsViewModel(savedState, getMessage, deleteMessage, updateMessage, eventLogger);
  }
}
