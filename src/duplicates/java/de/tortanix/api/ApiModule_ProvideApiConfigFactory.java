/*
 * Supplies Config by taking an ApiConfigImpl from configProvider and passing it through
 * ApiModule.INSTANCE.provideApiConfig, so that module method decides which object dependents
 * receive as their Config.
 */
package de.tortanix.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class ApiModule_ProvideApiConfigFactory implements Factory<Config> {
  private final Provider<ApiConfigImpl> configProvider;

  public ApiModule_ProvideApiConfigFactory(Provider<ApiConfigImpl> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Config get() {
    return provideApiConfig(configProvider.get());
  }

  public static ApiModule_ProvideApiConfigFactory create(Provider<ApiConfigImpl> configProvider) {
    return new ApiModule_ProvideApiConfigFactory(configProvider);
  }

  public static Config provideApiConfig(ApiConfigImpl config) {
    // checkNotNullFromProvides throws if the module method returns null, so a null Config never
    // reaches a dependent.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideApiConfig(config));
  }
}
