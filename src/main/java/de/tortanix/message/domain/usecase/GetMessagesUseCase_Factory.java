/*
 * Hands Dagger GetMessagesUseCase instances, each built by newInstance around the
 * MessagesRepository that the stored Provider returns when get is called.
 */
package de.tortanix.message.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.message.domain.repository.MessagesRepository;

import javax.inject.Provider;

public final class GetMessagesUseCase_Factory implements Factory<GetMessagesUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public GetMessagesUseCase_Factory(Provider<MessagesRepository> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public GetMessagesUseCase get() {
    return newInstance(messagesRepositoryProvider.get());
  }

  /**
   * Only stores the provider. The repository is first requested by a later get, and each get asks
   * for it again.
   */
  public static GetMessagesUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new GetMessagesUseCase_Factory(messagesRepositoryProvider);
  }

  public static GetMessagesUseCase newInstance(MessagesRepository messagesRepository) {
    return new GetMessagesUseCase(messagesRepository);
  }
}
