/*
 * Supplies the ErrorReportingRepository interface by passing an ErrorReportingRepositoryImpl,
 * taken from its provider, to TrackingModule's provideErrorLogger. The implementation is built by
 * ErrorReportingRepositoryImpl_Factory in this same package.
 */
package de.tortanix.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.whitelabel.feature.log.ErrorReportingRepository;

import javax.inject.Provider;

public final class TrackingModule_ProvideErrorLoggerFactory implements Factory<ErrorReportingRepository> {
  private final Provider<ErrorReportingRepositoryImpl> repositoryProvider;

  public TrackingModule_ProvideErrorLoggerFactory(
      Provider<ErrorReportingRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ErrorReportingRepository get() {
    // Each get() asks the provider again, so instance reuse depends on that provider.
    return provideErrorLogger(repositoryProvider.get());
  }

  public static TrackingModule_ProvideErrorLoggerFactory create(
      Provider<ErrorReportingRepositoryImpl> repositoryProvider) {
    return new TrackingModule_ProvideErrorLoggerFactory(repositoryProvider);
  }

  public static ErrorReportingRepository provideErrorLogger(
      ErrorReportingRepositoryImpl repository) {
    // A null result from the module method throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(TrackingModule.INSTANCE.provideErrorLogger(repository));
  }
}
