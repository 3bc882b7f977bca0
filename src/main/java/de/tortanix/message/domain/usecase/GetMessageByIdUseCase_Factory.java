/*
 * Builds GetMessageByIdUseCase instances on demand for Dagger. get resolves a MessagesRepository
 * from the Provider, and newInstance wraps it in a new use case on each call.
 */
package de.tortanix.message.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.message.domain.repository.MessagesRepository;

import javax.inject.Provider;

public final class GetMessageByIdUseCase_Factory implements Factory<GetMessageByIdUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public GetMessageByIdUseCase_Factory(Provider<MessagesRepository> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public GetMessageByIdUseCase get() {
    return newInstance(messagesRepositoryProvider.get());
  }

  public static GetMessageByIdUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new GetMessageByIdUseCase_Factory(messagesRepositoryProvider);
  }

  /**
   * Static entry point that takes a ready repository. get uses it, and callers can also use it
   * without a factory instance.
   */
  public static GetMessageByIdUseCase newInstance(MessagesRepository messagesRepository) {
    return new GetMessageByIdUseCase(messagesRepository);
  }
}
