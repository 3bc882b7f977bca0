/*
 * Produces GetDevicesByTokenUseCase instances that depend on a DevicesRepository. get() fetches
 * that repository from the stored provider and passes it to newInstance, which invokes the
 * constructor.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.DevicesRepository;

import javax.inject.Provider;

public final class GetDevicesByTokenUseCase_Factory implements Factory<GetDevicesByTokenUseCase> {
  private final Provider<DevicesRepository> devicesRepositoryProvider;

  public GetDevicesByTokenUseCase_Factory(
      Provider<DevicesRepository> devicesRepositoryProvider) {
    this.devicesRepositoryProvider = devicesRepositoryProvider;
  }

  @Override
  public GetDevicesByTokenUseCase get() {
    return newInstance(devicesRepositoryProvider.get());
  }

  public static GetDevicesByTokenUseCase_Factory create(
      Provider<DevicesRepository> devicesRepositoryProvider) {
    return new GetDevicesByTokenUseCase_Factory(devicesRepositoryProvider);
  }

  /**
   * newInstance performs a direct constructor call with no provider involved, so it works for
   * callers that already hold a DevicesRepository.
   */
  public static GetDevicesByTokenUseCase newInstance(DevicesRepository devicesRepository) {
    return new GetDevicesByTokenUseCase(devicesRepository);
  }
}
