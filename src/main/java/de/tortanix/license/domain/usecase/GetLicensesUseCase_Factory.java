/*
 * Creates GetLicensesUseCase objects from a Provider of LicenseRepository. The Provider stays
 * unresolved until get(), which fetches a repository and passes it to newInstance.
 */
package de.tortanix.license.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.license.domain.repository.LicenseRepository;

import javax.inject.Provider;

public final class GetLicensesUseCase_Factory implements Factory<GetLicensesUseCase> {
  private final Provider<LicenseRepository> licenseRepositoryProvider;

  public GetLicensesUseCase_Factory(Provider<LicenseRepository> licenseRepositoryProvider) {
    this.licenseRepositoryProvider = licenseRepositoryProvider;
  }

  @Override
  public GetLicensesUseCase get() {
    // A new use case is built on each call, wrapping whatever repository the Provider returns.
    return newInstance(licenseRepositoryProvider.get());
  }

  public static GetLicensesUseCase_Factory create(
      Provider<LicenseRepository> licenseRepositoryProvider) {
    return new GetLicensesUseCase_Factory(licenseRepositoryProvider);
  }

  public static GetLicensesUseCase newInstance(LicenseRepository licenseRepository) {
    return new GetLicensesUseCase(licenseRepository);
  }
}
