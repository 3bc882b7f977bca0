/*
 * Builds WebViewModel objects for Dagger from two Providers, a SavedStateHandle and a
 * WebEventLogger. Both are stored at construction, resolved in argument order inside get, and
 * passed to newInstance, which calls the ViewModel constructor; each get call yields a new
 * ViewModel.
 */
package de.tortanix.web.feature;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  /**
   * The logger itself may come from WebEventLogger_Factory, depending on how this Provider is
   * bound.
   */
  private final Provider<WebEventLogger> eventLoggerProvider;

  public WebViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<WebEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public WebViewModel get() {
    return newInstance(savedStateProvider.get(), eventLoggerProvider.get());
  }

  public static WebViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<WebEventLogger> eventLoggerProvider) {
    return new WebViewModel_Factory(savedStateProvider, eventLoggerProvider);
  }

  /**
   * Constructs the ViewModel from already resolved values, passing them through without checks.
   */
  public static WebViewModel newInstance(SavedStateHandle savedStateHandle,
      WebEventLogger eventLogger) {
    return new WebViewModel(savedStateHandle, eventLogger);
  }
}
