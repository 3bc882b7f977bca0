/*
 * Exposes the ReceiptListViewModel key string as a Factory. Both get and the static provide call
 * KeyModule.provide, and Preconditions turns a null result into an error instead of passing it on.
 */
package de.tortanix.wallet.feature.receipt.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiptListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReceiptListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReceiptListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization builds INSTANCE once, lazily, on create's first call.
   */
  private static final class InstanceHolder {
    private static final ReceiptListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceiptListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
