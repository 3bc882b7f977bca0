/*
 * Wraps the receipt details key string in a Dagger Factory that needs no dependencies, so one
 * shared instance from create serves every caller.
 */
package de.tortanix.wallet.feature.receipt.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiptDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReceiptDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide raises a NullPointerException here rather than reaching the
    // set.
    return Preconditions.checkNotNullFromProvides(ReceiptDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReceiptDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceiptDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
