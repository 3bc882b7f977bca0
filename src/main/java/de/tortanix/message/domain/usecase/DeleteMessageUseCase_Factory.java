/*
 * Produces DeleteMessageUseCase objects for Dagger, each wrapping the MessagesRepository given by
 * the stored Provider. get fetches the repository on every call and forwards it to newInstance.
 */
package de.tortanix.message.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.message.domain.repository.MessagesRepository;

import javax.inject.Provider;

public final class DeleteMessageUseCase_Factory implements Factory<DeleteMessageUseCase> {
  /**
   * Kept as a provider so no repository is requested when the factory is built, only when get
   * runs.
   */
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public DeleteMessageUseCase_Factory(Provider<MessagesRepository> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public DeleteMessageUseCase get() {
    return newInstance(messagesRepositoryProvider.get());
  }

  public static DeleteMessageUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new DeleteMessageUseCase_Factory(messagesRepositoryProvider);
  }

  public static DeleteMessageUseCase newInstance(MessagesRepository messagesRepository) {
    return new DeleteMessageUseCase(messagesRepository);
  }
}
