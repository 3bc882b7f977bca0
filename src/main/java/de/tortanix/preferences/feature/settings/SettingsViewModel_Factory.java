/*
 * Assembles SettingsViewModel for Dagger from five providers: one use case that reads settings,
 * three that update analytics, error reporting and night mode, and the settings event logger. The
 * constructor and create() only store the providers. get() resolves each of them once and passes
 * the results, in a fixed order, through newInstance to the view model constructor. The same
 * constructor call can also be reached without providers through newInstance.
 */
package de.tortanix.preferences.feature.settings;

import dagger.internal.Factory;

import de.tortanix.preferences.domain.usecase.GetSettingsUseCase;
import de.tortanix.preferences.domain.usecase.UpdateAnalyticsUseCase;
import de.tortanix.preferences.domain.usecase.UpdateNightModeUseCase;
import de.tortanix.preferences.domain.usecase.UpdateReportingUseCase;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<GetSettingsUseCase> getSettingsProvider;

  /**
   * The three update providers are named setAnalytics, setReporting and setNightMode, and they
   * line up in that order with the view model's update parameters.
   */
  private final Provider<UpdateAnalyticsUseCase> setAnalyticsProvider;

  private final Provider<UpdateReportingUseCase> setReportingProvider;

  private final Provider<UpdateNightModeUseCase> setNightModeProvider;

  private final Provider<SettingsEventLogger> eventLoggerProvider;

  public SettingsViewModel_Factory(Provider<GetSettingsUseCase> getSettingsProvider,
      Provider<UpdateAnalyticsUseCase> setAnalyticsProvider,
      Provider<UpdateReportingUseCase> setReportingProvider,
      Provider<UpdateNightModeUseCase> setNightModeProvider,
      Provider<SettingsEventLogger> eventLoggerProvider) {
    this.getSettingsProvider = getSettingsProvider;
    this.setAnalyticsProvider = setAnalyticsProvider;
    this.setReportingProvider = setReportingProvider;
    this.setNightModeProvider = setNightModeProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Resolution follows the constructor parameters: get-settings, analytics, reporting, night
    // mode, then logger. A failing provider stops the chain before any later provider is read.
    return newInstance(getSettingsProvider.get(), setAnalyticsProvider.get(), setReportingProvider.get(), setNightModeProvider.get(), eventLoggerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<GetSettingsUseCase> getSettingsProvider,
      Provider<UpdateAnalyticsUseCase> setAnalyticsProvider,
      Provider<UpdateReportingUseCase> setReportingProvider,
      Provider<UpdateNightModeUseCase> setNightModeProvider,
      Provider<SettingsEventLogger> eventLoggerProvider) {
    return new SettingsViewModel_Factory(getSettingsProvider, setAnalyticsProvider, setReportingProvider, setNightModeProvider, eventLoggerProvider);
  }

  public static SettingsViewModel newInstance(GetSettingsUseCase getSettings,
      UpdateAnalyticsUseCase setAnalytics, UpdateReportingUseCase setReporting,
      UpdateNightModeUseCase setNightMode, SettingsEventLogger eventLogger) {
    return new SettingsViewModel(getSettings, setAnalytics, setReporting, setNightMode, eventLogger);
  }
}
