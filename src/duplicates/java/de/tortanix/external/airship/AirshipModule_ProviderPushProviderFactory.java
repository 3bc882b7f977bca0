/*
 * Supplies the PushRepository binding. It takes an AirshipPushProvider from the injected provider
 * on each get and passes it through AirshipModule.INSTANCE.providerPushProvider. Callers therefore
 * receive the PushRepository type, not the concrete Airship class.
 */
package de.tortanix.external.airship;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.push.domain.repository.PushRepository;

import javax.inject.Provider;

public final class AirshipModule_ProviderPushProviderFactory implements Factory<PushRepository> {
  private final Provider<AirshipPushProvider> pushProvider;

  public AirshipModule_ProviderPushProviderFactory(Provider<AirshipPushProvider> pushProvider) {
    this.pushProvider = pushProvider;
  }

  @Override
  public PushRepository get() {
    return providerPushProvider(pushProvider.get());
  }

  public static AirshipModule_ProviderPushProviderFactory create(
      Provider<AirshipPushProvider> pushProvider) {
    return new AirshipModule_ProviderPushProviderFactory(pushProvider);
  }

  /**
   * Static entry point for a caller that already holds an AirshipPushProvider. It applies the same
   * null check as get and skips the provider.
   */
  public static PushRepository providerPushProvider(AirshipPushProvider pushProvider) {
    return Preconditions.checkNotNullFromProvides(AirshipModule.INSTANCE.providerPushProvider(pushProvider));
  }
}
