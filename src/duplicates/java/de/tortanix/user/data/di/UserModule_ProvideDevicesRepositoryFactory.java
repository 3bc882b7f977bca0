/*
 * Binds the DevicesRepository interface to DevicesRepositoryImpl for Dagger. get() pulls an
 * implementation from the stored provider and passes it through the static
 * provideDevicesRepository, which asks UserModule's INSTANCE for the binding.
 */
package de.tortanix.user.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.user.data.repository.DevicesRepositoryImpl;
import de.tortanix.user.domain.repository.DevicesRepository;

import javax.inject.Provider;

public final class UserModule_ProvideDevicesRepositoryFactory implements Factory<DevicesRepository> {
  private final Provider<DevicesRepositoryImpl> repositoryProvider;

  public UserModule_ProvideDevicesRepositoryFactory(
      Provider<DevicesRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DevicesRepository get() {
    return provideDevicesRepository(repositoryProvider.get());
  }

  public static UserModule_ProvideDevicesRepositoryFactory create(
      Provider<DevicesRepositoryImpl> repositoryProvider) {
    return new UserModule_ProvideDevicesRepositoryFactory(repositoryProvider);
  }

  public static DevicesRepository provideDevicesRepository(DevicesRepositoryImpl repository) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // here, so null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideDevicesRepository(repository));
  }
}
