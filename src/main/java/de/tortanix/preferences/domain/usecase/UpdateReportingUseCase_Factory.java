/*
 * Creates UpdateReportingUseCase for Dagger from an ErrorReportingRepository provider. The
 * provider is stored at construction and read only when get() runs, and newInstance then hands the
 * repository to the use case constructor. create() is the static entry point for building the
 * factory.
 */
package de.tortanix.preferences.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.whitelabel.feature.log.ErrorReportingRepository;

import javax.inject.Provider;

public final class UpdateReportingUseCase_Factory implements Factory<UpdateReportingUseCase> {
  private final Provider<ErrorReportingRepository> errorReportingRepositoryProvider;

  public UpdateReportingUseCase_Factory(
      Provider<ErrorReportingRepository> errorReportingRepositoryProvider) {
    this.errorReportingRepositoryProvider = errorReportingRepositoryProvider;
  }

  @Override
  public UpdateReportingUseCase get() {
    // Each call builds a new use case, taking the repository from the provider every time.
    return newInstance(errorReportingRepositoryProvider.get());
  }

  public static UpdateReportingUseCase_Factory create(
      Provider<ErrorReportingRepository> errorReportingRepositoryProvider) {
    return new UpdateReportingUseCase_Factory(errorReportingRepositoryProvider);
  }

  public static UpdateReportingUseCase newInstance(
      ErrorReportingRepository errorReportingRepository) {
    return new UpdateReportingUseCase(errorReportingRepository);
  }
}
