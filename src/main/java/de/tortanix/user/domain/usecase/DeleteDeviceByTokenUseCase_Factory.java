/*
 * Creates DeleteDeviceByTokenUseCase objects from a DevicesRepository rather than a
 * UserRepository. get() resolves the devices repository from the stored provider and passes it to
 * newInstance, which calls the use case's constructor.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.DevicesRepository;

import javax.inject.Provider;

public final class DeleteDeviceByTokenUseCase_Factory implements Factory<DeleteDeviceByTokenUseCase> {
  private final Provider<DevicesRepository> devicesRepositoryProvider;

  public DeleteDeviceByTokenUseCase_Factory(
      Provider<DevicesRepository> devicesRepositoryProvider) {
    this.devicesRepositoryProvider = devicesRepositoryProvider;
  }

  @Override
  public DeleteDeviceByTokenUseCase get() {
    // The factory caches nothing, so each call yields a new use case built around whatever
    // repository the provider returns at that moment.
    return newInstance(devicesRepositoryProvider.get());
  }

  public static DeleteDeviceByTokenUseCase_Factory create(
      Provider<DevicesRepository> devicesRepositoryProvider) {
    return new DeleteDeviceByTokenUseCase_Factory(devicesRepositoryProvider);
  }

  public static DeleteDeviceByTokenUseCase newInstance(DevicesRepository devicesRepository) {
    return new DeleteDeviceByTokenUseCase(devicesRepository);
  }
}
