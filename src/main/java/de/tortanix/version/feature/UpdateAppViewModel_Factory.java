package de.tortanix.version.feature;

import dagger.internal.Factory;

import de.tortanix.info.feature.InfoEventLogger;
import de.tortanix.version.domain.usecase.GetVersionUseCase;

import javax.inject.Provider;

/**
 * Builds UpdateAppViewModel from the version use case and an InfoEventLogger from the info
 * feature.
 */
public final class UpdateAppViewModel_Factory implements Factory<UpdateAppViewModel> {
  private final Provider<GetVersionUseCase> getVersionProvider;

  private final Provider<InfoEventLogger> eventLoggerProvider;

  public UpdateAppViewModel_Factory(Provider<GetVersionUseCase> getVersionProvider,
      Provider<InfoEventLogger> eventLoggerProvider) {
    this.getVersionProvider = getVersionProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public UpdateAppViewModel get() {
    // Both providers are queried on each call, use case first. Each view model therefore gets
    // instances resolved at that moment, not when the factory was created.
    return newInstance(getVersionProvider.get(), eventLoggerProvider.get());
  }

  public static UpdateAppViewModel_Factory create(Provider<GetVersionUseCase> getVersionProvider,
      Provider<InfoEventLogger> eventLoggerProvider) {
    return new UpdateAppViewModel_Factory(getVersionProvider, eventLoggerProvider);
  }

  public static UpdateAppViewModel newInstance(GetVersionUseCase getVersion,
      InfoEventLogger eventLogger) {
    return new UpdateAppViewModel(getVersion, eventLogger);
  }
}
