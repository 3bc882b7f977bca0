/*
 * Supplies a MessagesRepository to Dagger. It pulls a MessagesRepositoryImpl from the stored
 * provider and passes it to provideMessagesRepository on the MessageCenterModule singleton, which
 * decides what object is returned under the interface type.
 */
package de.tortanix.message.feature.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.message.data.respository.MessagesRepositoryImpl;
import de.tortanix.message.domain.repository.MessagesRepository;

import javax.inject.Provider;

public final class MessageCenterModule_ProvideMessagesRepositoryFactory implements Factory<MessagesRepository> {
  private final Provider<MessagesRepositoryImpl> repositoryProvider;

  public MessageCenterModule_ProvideMessagesRepositoryFactory(
      Provider<MessagesRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessagesRepository get() {
    // The provider is asked again on every call, so whether callers share one implementation
    // depends on how that provider is scoped.
    return provideMessagesRepository(repositoryProvider.get());
  }

  public static MessageCenterModule_ProvideMessagesRepositoryFactory create(
      Provider<MessagesRepositoryImpl> repositoryProvider) {
    return new MessageCenterModule_ProvideMessagesRepositoryFactory(repositoryProvider);
  }

  public static MessagesRepository provideMessagesRepository(MessagesRepositoryImpl repository) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // fails here before reaching any dependent.
    return Preconditions.checkNotNullFromProvides(MessageCenterModule.INSTANCE.provideMessagesRepository(repository));
  }
}
