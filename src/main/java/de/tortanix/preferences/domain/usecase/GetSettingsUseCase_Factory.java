/*
 * Creates GetSettingsUseCase for Dagger from three providers: the settings repository, the
 * error-reporting repository and the analytics repository. The constructor only stores the
 * providers, so none of them is queried until get() runs. Each get() then pulls one value from
 * every provider and hands the three to the use case constructor through newInstance.
 */
package de.tortanix.preferences.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;
import de.tortanix.preferences.domain.repository.SettingsRepository;
import de.tortanix.whitelabel.feature.log.ErrorReportingRepository;

import javax.inject.Provider;

public final class GetSettingsUseCase_Factory implements Factory<GetSettingsUseCase> {
  /**
   * The provider is stored unread and is resolved only inside get().
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ErrorReportingRepository> errorReportingRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public GetSettingsUseCase_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ErrorReportingRepository> errorReportingRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.errorReportingRepositoryProvider = errorReportingRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public GetSettingsUseCase get() {
    // The providers are read in constructor-argument order: settings, then error reporting, then
    // analytics. A provider that throws stops creation before the use case exists.
    return newInstance(settingsRepositoryProvider.get(), errorReportingRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static GetSettingsUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ErrorReportingRepository> errorReportingRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new GetSettingsUseCase_Factory(settingsRepositoryProvider, errorReportingRepositoryProvider, analyticsRepositoryProvider);
  }

  public static GetSettingsUseCase newInstance(SettingsRepository settingsRepository,
      ErrorReportingRepository errorReportingRepository, AnalyticsRepository analyticsRepository) {
    return new GetSettingsUseCase(settingsRepository, errorReportingRepository, analyticsRepository);
  }
}
