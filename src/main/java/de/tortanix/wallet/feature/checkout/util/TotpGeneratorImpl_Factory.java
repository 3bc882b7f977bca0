/*
 * Builds TotpGeneratorImpl from PaymentPreferences and ApiPreferences, the concrete type
 * GeneratePaymentCodeUseCase_Factory asks for. Providers are stored at construction and resolved
 * only inside get, preferences first, so each get returns a new generator.
 */
package de.tortanix.wallet.feature.checkout.util;

import dagger.internal.Factory;

import de.tortanix.api.internal.ApiPreferences;
import de.tortanix.wallet.data.PaymentPreferences;

import javax.inject.Provider;

public final class TotpGeneratorImpl_Factory implements Factory<TotpGeneratorImpl> {
  /**
   * Supplies the PaymentPreferences passed first to the generator's constructor.
   */
  private final Provider<PaymentPreferences> otpPreferencesProvider;

  private final Provider<ApiPreferences> apiPreferencesProvider;

  public TotpGeneratorImpl_Factory(Provider<PaymentPreferences> otpPreferencesProvider,
      Provider<ApiPreferences> apiPreferencesProvider) {
    this.otpPreferencesProvider = otpPreferencesProvider;
    this.apiPreferencesProvider = apiPreferencesProvider;
  }

  @Override
  public TotpGeneratorImpl get() {
    return newInstance(otpPreferencesProvider.get(), apiPreferencesProvider.get());
  }

  public static TotpGeneratorImpl_Factory create(
      Provider<PaymentPreferences> otpPreferencesProvider,
      Provider<ApiPreferences> apiPreferencesProvider) {
    return new TotpGeneratorImpl_Factory(otpPreferencesProvider, apiPreferencesProvider);
  }

  /**
   * Argument order must match the TotpGeneratorImpl constructor: payment preferences, then API
   * preferences.
   */
  public static TotpGeneratorImpl newInstance(PaymentPreferences otpPreferences,
      ApiPreferences apiPreferences) {
    return new TotpGeneratorImpl(otpPreferences, apiPreferences);
  }
}
