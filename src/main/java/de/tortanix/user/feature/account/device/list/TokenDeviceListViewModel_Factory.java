/*
 * Builds TokenDeviceListViewModel instances for Dagger. create stores five providers, and each get
 * call pulls a value from every provider and passes them to newInstance, which calls the
 * constructor in a fixed order: saved state, authentication, device lookup, device deletion, event
 * logger. Nothing is cached, so each get call yields a new view model.
 */
package de.tortanix.user.feature.account.device.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.DeleteDeviceByTokenUseCase;
import de.tortanix.user.domain.usecase.GetDevicesByTokenUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class TokenDeviceListViewModel_Factory implements Factory<TokenDeviceListViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetDevicesByTokenUseCase> getDevicesProvider;

  private final Provider<DeleteDeviceByTokenUseCase> deleteDeviceProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public TokenDeviceListViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetDevicesByTokenUseCase> getDevicesProvider,
      Provider<DeleteDeviceByTokenUseCase> deleteDeviceProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getDevicesProvider = getDevicesProvider;
    this.deleteDeviceProvider = deleteDeviceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public TokenDeviceListViewModel get() {
    // Providers are read in the constructor's parameter order. Whether each returns a shared or a
    // fresh object depends on how that dependency is bound, not on this class.
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getDevicesProvider.get(), deleteDeviceProvider.get(), eventLoggerProvider.get());
  }

  public static TokenDeviceListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetDevicesByTokenUseCase> getDevicesProvider,
      Provider<DeleteDeviceByTokenUseCase> deleteDeviceProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    // create only wraps the providers; none of them is read until get runs.
    return new TokenDeviceListViewModel_Factory(savedStateProvider, authenticationProvider, getDevicesProvider, deleteDeviceProvider, eventLoggerProvider);
  }

  /**
   * Static so a caller that already holds all five dependencies can build the view model without
   * the providers. Arguments pass through unchanged, so this parameter order must match the
   * constructor's.
   */
  public static TokenDeviceListViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthenticationUseCase auc, GetDevicesByTokenUseCase gdbtuc,
      DeleteDeviceByTokenUseCase ddbtuc, UserEventLogger eventLogger) {
    return new TokenDeviceListViewModel(savedStateHandle, auc, gdbtuc, ddbtuc, eventLogger);
  }
}
