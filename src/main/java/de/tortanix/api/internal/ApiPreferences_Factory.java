/*
 * Creates ApiPreferences from a Context; DataVault_Factory takes ApiPreferences as one of its two
 * inputs. get() queries the Context provider and calls the constructor, so each call yields a
 * separate instance.
 */
package de.tortanix.api.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApiPreferences_Factory implements Factory<ApiPreferences> {
  private final Provider<Context> contextProvider;

  public ApiPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static ApiPreferences_Factory create(Provider<Context> contextProvider) {
    return new ApiPreferences_Factory(contextProvider);
  }

  public static ApiPreferences newInstance(Context context) {
    return new ApiPreferences(context);
  }
}
