/*
 * Dagger factory that builds UpdateAppViewModel from three inputs: a GetVersionUseCase, an
 * InfoEventLogger and an ApiClient. Through the use case, the view model sits at the end of a
 * chain: repository, remote data source, VersionApi, all resolved through the factories above.
 * UpdateAppViewModel_HiltModules then exposes the built instance to Hilt's view model map.
 */
package de.tortanix.version.feature;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;
import de.tortanix.info.feature.InfoEventLogger;
import de.tortanix.version.domain.usecase.GetVersionUseCase;

import javax.inject.Provider;

public final class UpdateAppViewModel_Factory implements Factory<UpdateAppViewModel> {
  /**
   * The view model takes both a use case and the ApiClient directly, so the client reaches it
   * along two paths.
   */
  private final Provider<GetVersionUseCase> getVersionProvider;

  private final Provider<InfoEventLogger> eventLoggerProvider;

  private final Provider<ApiClient> apiClientProvider;

  public UpdateAppViewModel_Factory(Provider<GetVersionUseCase> getVersionProvider,
      Provider<InfoEventLogger> eventLoggerProvider, Provider<ApiClient> apiClientProvider) {
    this.getVersionProvider = getVersionProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public UpdateAppViewModel get() {
    // The providers are queried on each call, use case first. Each view model therefore gets
    // instances resolved at that moment, not when the factory was created.
    return newInstance(getVersionProvider.get(), eventLoggerProvider.get(), apiClientProvider.get());
  }

  public static UpdateAppViewModel_Factory create(Provider<GetVersionUseCase> getVersionProvider,
      Provider<InfoEventLogger> eventLoggerProvider, Provider<ApiClient> apiClientProvider) {
    return new UpdateAppViewModel_Factory(getVersionProvider, eventLoggerProvider, apiClientProvider);
  }

  /**
   * Lets callers build the view model with ready instances, passing them in the constructor's
   * order.
   */
  public static UpdateAppViewModel newInstance(GetVersionUseCase getVersion,
      InfoEventLogger eventLogger, ApiClient apiClient) {
    return new UpdateAppViewModel(getVersion, eventLogger, apiClient);
  }
}
