/*
 * Dagger factory that builds PaymentPreferences from an Android Context. A new instance is created
 * on each get call, using whatever Context the provider returns then.
 */
package de.tortanix.wallet.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPreferences_Factory implements Factory<PaymentPreferences> {
  private final Provider<Context> contextProvider;

  public PaymentPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static PaymentPreferences_Factory create(Provider<Context> contextProvider) {
    return new PaymentPreferences_Factory(contextProvider);
  }

  public static PaymentPreferences newInstance(Context context) {
    return new PaymentPreferences(context);
  }
}
