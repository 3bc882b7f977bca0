/*
 * Creates LicenseListViewModel objects from two Providers, one for the licenses use case and one
 * for an InfoEventLogger. The Providers are stored at construction and resolved only inside get().
 * get() forwards both values to newInstance and so to the ViewModel constructor.
 */
package de.tortanix.license.feature;

import dagger.internal.Factory;

import de.tortanix.info.feature.InfoEventLogger;
import de.tortanix.license.domain.usecase.GetLicensesUseCase;

import javax.inject.Provider;

public final class LicenseListViewModel_Factory implements Factory<LicenseListViewModel> {
  private final Provider<GetLicensesUseCase> getLicensesProvider;

  private final Provider<InfoEventLogger> eventLoggerProvider;

  public LicenseListViewModel_Factory(Provider<GetLicensesUseCase> getLicensesProvider,
      Provider<InfoEventLogger> eventLoggerProvider) {
    this.getLicensesProvider = getLicensesProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public LicenseListViewModel get() {
    // The use case is resolved first and the logger second, matching newInstance's parameters;
    // each call returns a distinct ViewModel.
    return newInstance(getLicensesProvider.get(), eventLoggerProvider.get());
  }

  public static LicenseListViewModel_Factory create(
      Provider<GetLicensesUseCase> getLicensesProvider,
      Provider<InfoEventLogger> eventLoggerProvider) {
    return new LicenseListViewModel_Factory(getLicensesProvider, eventLoggerProvider);
  }

  public static LicenseListViewModel newInstance(GetLicensesUseCase gluc, InfoEventLogger logger) {
    return new LicenseListViewModel(gluc, logger);
  }
}
