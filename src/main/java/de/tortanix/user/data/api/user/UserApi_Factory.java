/*
 * Assembles a UserApi from an ApiClient plus seven sub-APIs covering password, email, mobile,
 * device, store, terms and notification calls, each reached through its own Provider. create and
 * the constructor only store the eight Providers. Nothing is resolved until get(), which pulls
 * every dependency and hands them to newInstance.
 */
package de.tortanix.user.data.api.user;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;
import de.tortanix.user.data.api.device.DeviceApi;
import de.tortanix.user.data.api.email.EmailApi;
import de.tortanix.user.data.api.mobile.MobileApi;
import de.tortanix.user.data.api.notification.NotificationApi;
import de.tortanix.user.data.api.password.PasswordApi;
import de.tortanix.user.data.api.store.StoreApi;
import de.tortanix.user.data.api.terms.TermsApi;

import javax.inject.Provider;

public final class UserApi_Factory implements Factory<UserApi> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<PasswordApi> passwordProvider;

  private final Provider<EmailApi> emailProvider;

  private final Provider<MobileApi> mobileProvider;

  private final Provider<DeviceApi> devicesProvider;

  private final Provider<StoreApi> storesProvider;

  private final Provider<TermsApi> termsProvider;

  private final Provider<NotificationApi> notificationsProvider;

  /**
   * Holding Providers rather than resolved objects means that building this factory creates no API
   * object.
   */
  public UserApi_Factory(Provider<ApiClient> apiClientProvider,
      Provider<PasswordApi> passwordProvider, Provider<EmailApi> emailProvider,
      Provider<MobileApi> mobileProvider, Provider<DeviceApi> devicesProvider,
      Provider<StoreApi> storesProvider, Provider<TermsApi> termsProvider,
      Provider<NotificationApi> notificationsProvider) {
    this.apiClientProvider = apiClientProvider;
    this.passwordProvider = passwordProvider;
    this.emailProvider = emailProvider;
    this.mobileProvider = mobileProvider;
    this.devicesProvider = devicesProvider;
    this.storesProvider = storesProvider;
    this.termsProvider = termsProvider;
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public UserApi get() {
    // Java evaluates these arguments left to right, so the Providers are queried in the order
    // listed. If one throws, the later ones are not called and no UserApi is built. Every call
    // resolves all eight again and returns a new UserApi.
    return newInstance(apiClientProvider.get(), passwordProvider.get(), emailProvider.get(), mobileProvider.get(), devicesProvider.get(), storesProvider.get(), termsProvider.get(), notificationsProvider.get());
  }

  public static UserApi_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<PasswordApi> passwordProvider, Provider<EmailApi> emailProvider,
      Provider<MobileApi> mobileProvider, Provider<DeviceApi> devicesProvider,
      Provider<StoreApi> storesProvider, Provider<TermsApi> termsProvider,
      Provider<NotificationApi> notificationsProvider) {
    return new UserApi_Factory(apiClientProvider, passwordProvider, emailProvider, mobileProvider, devicesProvider, storesProvider, termsProvider, notificationsProvider);
  }

  /**
   * The parameter order mirrors the UserApi constructor. Because the eight types all differ,
   * passing them in the wrong order fails to compile rather than wiring the wrong object.
   */
  public static UserApi newInstance(ApiClient apiClient, PasswordApi password, EmailApi email,
      MobileApi mobile, DeviceApi devices, StoreApi stores, TermsApi terms,
      NotificationApi notifications) {
    return new UserApi(apiClient, password, email, mobile, devices, stores, terms, notifications);
  }
}
