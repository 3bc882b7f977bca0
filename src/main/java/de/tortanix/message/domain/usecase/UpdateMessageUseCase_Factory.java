/*
 * Creates UpdateMessageUseCase objects for Dagger. Each get call obtains a MessagesRepository from
 * the Provider field and passes it to newInstance, which wraps it in a new use case.
 */
package de.tortanix.message.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.message.domain.repository.MessagesRepository;

import javax.inject.Provider;

public final class UpdateMessageUseCase_Factory implements Factory<UpdateMessageUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public UpdateMessageUseCase_Factory(Provider<MessagesRepository> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public UpdateMessageUseCase get() {
    // The repository is fetched on every call, so whether use cases share one MessagesRepository
    // is decided by its provider, not by this factory.
    return newInstance(messagesRepositoryProvider.get());
  }

  public static UpdateMessageUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new UpdateMessageUseCase_Factory(messagesRepositoryProvider);
  }

  public static UpdateMessageUseCase newInstance(MessagesRepository messagesRepository) {
    return new UpdateMessageUseCase(messagesRepository);
  }
}
