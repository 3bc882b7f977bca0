/*
 * Creates NightModeViewModel for Dagger and gives it an EventLogger drawn from the stored
 * provider. Both get() and newInstance end in the view model constructor; get() resolves the
 * logger itself first.
 */
package de.tortanix.preferences.feature.nightmode;

import dagger.internal.Factory;

import de.tortanix.analytics.EventLogger;

import javax.inject.Provider;

public final class NightModeViewModel_Factory implements Factory<NightModeViewModel> {
  private final Provider<EventLogger> eventLoggerProvider;

  public NightModeViewModel_Factory(Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public NightModeViewModel get() {
    // Each call produces a new view model.
    return newInstance(eventLoggerProvider.get());
  }

  public static NightModeViewModel_Factory create(
      Provider<EventLogger> eventLoggerProvider) {
    return new NightModeViewModel_Factory(eventLoggerProvider);
  }

  public static NightModeViewModel newInstance(EventLogger eventLogger) {
    return new NightModeViewModel(eventLogger);
  }
}
